package com.video.h264;

class DST_POINT_Union_iWeekDay_iDays {

	/**
	 * This point's own value, written in its DST_POINT's union slot.
	 */
	int iDays;	 //7 日期是一年中的第几天

	public static int GetStructSize() {
		return 4;
	}
	
}
