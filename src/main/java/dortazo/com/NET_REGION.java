/*
 * Groups a channel number with a fixed array of 32 region integers.
 */
package dortazo.com;

class NET_REGION {
	int iChannel;    // 通道号   
	int[] iRegion =new int[32];
	int uiRowColNum; // 不使用
}
