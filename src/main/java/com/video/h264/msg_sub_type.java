/*
 * Codes telling whether a broadcast configuration changed.
 */
package com.video.h264;

class msg_sub_type {
	static final int RCFG_IPC_BROADCAST_CFG_NOCHG = 1;/* 无更改 */
	static final int RCFG_IPC_BROADCAST_CFG_CHG = 2;/* 有配置更改 */
}
