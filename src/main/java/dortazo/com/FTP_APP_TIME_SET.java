/*
 * Holds a channel number, picture type, a 7-by-2 TSECT grid and reserved shorts.
 */
package dortazo.com;

class FTP_APP_TIME_SET 
{	
	short usCh;                   // 通道号
	short usType;                 // 图片应用类型
	TSECT stSect[][] =new TSECT[7][2]; // 图片录像应用时间
	short usReserve[] = new short[24];
	

}
