package com.video.h264;

/**
 * Five bytes, 9 reserved bytes and one short: 5+9+2 = 16.
 */
class RCFG_HEAD_STRU//sizeof is 16Bytes;
{
	byte			version;

	/*! < 命令字类型，包括请求及应答包*/
	byte			msg_type;

	/*! < 命令字类型细分，其取值范围有所区别*/
	byte			msg_sub_type;

	byte			seqNo;

	/*! < 设备通道号*/
	byte			chn_num;
	byte			rsv[]=new byte[9];

	/* 所有字段值均为网络字节序*/
	short			msgLength;
}
