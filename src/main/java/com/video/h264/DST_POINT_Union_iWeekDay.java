package com.video.h264;

class DST_POINT_Union_iWeekDay {

	/**
	 * Static, so every DST_POINT serialized through this branch writes the same value.
	 */
	static int iWeekDay; //8 Week days

	public static int GetStructSize() {
		return 4;
	}
	
}
