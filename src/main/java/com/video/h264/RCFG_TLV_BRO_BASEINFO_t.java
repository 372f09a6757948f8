package com.video.h264;

class RCFG_TLV_BRO_BASEINFO_t
{
	RCFG_TLV_HEAD	t;			 				//RCFG_TLV_TYPE_BRO_BASEINFO baseinfo = 1) 所有字段值均为网络字节序
	long	src_ip;
	/**
	 * The ports are signed shorts, so values above 32767 appear negative.
	 */
	short	rcfg_port;      	//rcfg_port = 中心服务端口
	short	rtsp_port;
	short	http_port;
	byte 		dev_type;
	byte		chn_num;
}
