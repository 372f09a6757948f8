package com.video.h264;

class RCFG_TLV_HEAD        //所有字段值均为网络字节序
{
	/**
	 * Both fields are signed shorts, so mask len with 0xFFFF when it is above 32767.
	 */
	short		type;  //现在包含: RCFG_TLV_BRO_BASEINFO=1 版本号=2
	short		len;    //对应的v值长度
}
