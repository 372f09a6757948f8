/*
 * TLV type codes run from 1 to 21 with no gaps or repeats, so each code names one kind of value.
 */
package com.video.h264;

class RCFG_TLV_TYPE
{
	/**
	 * RCFG_TLV_HEAD keeps its type as a short, and every code here, the largest being 21, fits in
	 * that 16-bit field without change.
	 */
	static final int	RCFG_TLV_BRO_BASEINFO         = 1;  //设备广播的信息之一
	static final int	RCFG_TLV_VERSION              = 2;  //设备广播的信息之二
	static final int	RCFG_TLV_HOST_NAME            = 3;  //设备主机名称
	static final int	RCFG_TLV_DEV_NAME             = 4;  //设备名称
	static final int	RCFG_TLV_IPC_BROCAST          = 5;  //ipc设备发送的广播
	static final int	RCFG_TLV_LOGIN                = 6;  //登录参数 1
	static final int	RCFG_TLV_STORAGE              = 7;  //存储参数 2
	static final int	RCFG_TLV_MD_BITMAP            = 8;
	static final int	RCFG_TLV_COVER                = 9;
	static final int	RCFG_TLV_BASE_NET             = 10;
	static final int	RCFG_TLV_UPNP_PORT            = 11;
	static final int	RCFG_TLV_DDNS                 = 12;
	static final int	RCFG_TLV_NTP_SVR              = 13;
	static final int	RCFG_TLV_FTP_SVR              = 14;
	static final int	RCFG_TLV_EMAIL_SVR            = 15;
	static final int	RCFG_TLV_EMAIL_RCV            = 16;
	static final int	RCFG_TLV_PUSH_VID_SVR         = 17;
	static final int	RCFG_TLV_PERIPH_PARA          = 18;
	static final int	RCFG_TLV_PERIPH_ADDR          = 19;
	static final int	RCFG_TLV_VID_PARA             = 20;
	static final int	RCFG_TLV_UPNP_SWITCH          = 21;
}
