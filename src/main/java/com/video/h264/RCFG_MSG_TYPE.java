/*
 * Message type codes split the byte range into four 64-value groups, one per sender kind, each
 * marked by BEGIN and END bounds.
 */
package com.video.h264;

class RCFG_MSG_TYPE
{
	/**
	 * In this group BEGIN equals the broadcast code and END equals the alarm code, so a range test
	 * from BEGIN to END includes both.
	 */
	static final int	 RCFG_IPC_BEGIN		   = 0x01 ;	/*! < IPC相关命令字开始头*/
	static final int	 RCFG_IPC_BROADCAST	   = 0x01;	/*! < IPC广播报警命令字*/
	static final int	 RCFG_IPC_RSP		   = 0x02;	/*! < IPC对请求的应答包命令字*/
	static final int	 RCFG_IPC_REPLAY_RSP   = 0x03;	/*! < IPC对回放请求的应答包*/
	static final int	 RCFG_IPC_ALARM		   = 0x3F;	/*! < IPC广播报警命令字*/
	static final int	 RCFG_IPC_END		   = 0x3F;	/*! < IPC相关命令字结束头*/

	static final int	 RCFG_NVR_BEGIN		   = 0x40;	/*! < NVR相关命令字开始头*/
	static final int	 RCFG_NVR_BROADCAST	   = 0x41;	/*! < NVR广播报警命令字*/
	static final int	 RCFG_NVR_RSP		   = 0x42;	/*! < NVR对请求的应答包命令字*/
	static final int	 RCFG_NVR_REPLAY_RSP	   = 0x43;	/*! < NVR对回放请求的应答包*/
	static final int	 RCFG_NVR_ALARM		   = 0x7F;	/*! < NVR广播报警命令字*/
	static final int	 RCFG_NVR_END		   = 0x7F;	/*! < NVR相关命令字结束头*/

	/**
	 * Each group starts at a multiple of 0x40, so the top two bits of a code pick the group: 0xC3
	 * >> 6 is 3, the common group.
	 */
	static final int	 RCFG_CMS_BEGIN		       = 0x80;	/*! < CMS相关命令字开始头*/
	static final int	 RCFG_CMS_MODIFY_DEV 	   = 0x81;	/*! < 修改CMS下的单个IPC设备*/
	static final int	 RCFG_CMS_END		       = 0xbf;

	static final int	 RCFG_COMMON_BEGIN		   = 0xc0;	/*! < CM相关命令字开始头*/
	static final int	 RCFG_COMMON_REQ		   = 0xc1;	/*! < CM通用请求包*/
	static final int	 RCFG_COMMON_REPLAY_REQ	   = 0xc2;	/*! < CM通用回放请求包*/
	static final int	 RCFG_COMMON_PTZ		   = 0xc3;	/*! < CM端PTZ云台控制信息包*/
	static final int	 RCFG_COMMON_REMOTE		   = 0xc4;	/*! < CM端远程配置修改包*/
	static final int	 RCFG_COMMON_SYS		   = 0xc5;	/*! < CM端修改系统配置包*/
	static final int	 RCFG_COMMON_PERIPH		   = 0xc6;	/*! < CM端修改外围设备配置包*/
	static final int	 RCFG_COMMON_END		   = 0xff;	/*! < CMS相关命令字结束头*/

	
}
