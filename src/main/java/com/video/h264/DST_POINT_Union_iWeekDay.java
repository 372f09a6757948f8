package com.video.h264;

class DST_POINT_Union_iWeekDay {

	/**
	 * This point's own value, written in its DST_POINT's union slot.
	 */
	int iWeekDay; //8 Week days

	public static int GetStructSize() {
		return 4;
	}
	
}
