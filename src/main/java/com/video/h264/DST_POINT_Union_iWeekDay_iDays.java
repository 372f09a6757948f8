package com.video.h264;

class DST_POINT_Union_iWeekDay_iDays {

	/**
	 * Static, so every DST_POINT serialized through this branch writes the same value.
	 */
	static int iDays;	 //7 日期是一年中的第几天

	public static int GetStructSize() {
		return 4;
	}
	
}
