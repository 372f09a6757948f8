package dortazo.com;

class DST_POINT_Union_iWeekDay{
	/**
	 * Static, so one value is shared by every user of this union slot, which is 4 bytes wide.
	 */
	static int iWeekDay;
public static int GetStructSize(){
	return 4;
}
}
