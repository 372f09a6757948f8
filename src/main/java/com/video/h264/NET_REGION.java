package com.video.h264;

class NET_REGION {
	int iChannel;
	int uiRowColNum; // 0 表示接区域数输出，16 表示4 乘4（4 行4 列） ，36 表示6乘6（6行6列），64表示8乘8（8行8列）
	/**
	 * 32 ints give 1024 bits, well above the 64 cells of an 8 by 8 grid.
	 */
	int[] iRegion = new int[32];  //  所有的区域赋值，一共最多8 块，哪位为0 表示哪个区域不遮挡，哪位为1 表示遮挡
}
