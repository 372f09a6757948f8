package dortazo.com;

class DST_POINT_Union_iWeekDay{
	/**
	 * This point's own value for its union slot, which is 4 bytes wide.
	 */
	int iWeekDay;
public static int GetStructSize(){
	return 4;
}
}
