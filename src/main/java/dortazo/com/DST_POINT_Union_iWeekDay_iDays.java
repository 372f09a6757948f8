package dortazo.com;

class DST_POINT_Union_iWeekDay_iDays{
	/**
	 * Static, so one value is shared by every user of this union slot, which is 4 bytes wide.
	 */
	static int iDays;		
public static int GetStructSize(){
	return 4;
}
}
