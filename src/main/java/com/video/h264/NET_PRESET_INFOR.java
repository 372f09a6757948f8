package com.video.h264;

// 预置点信息
class NET_PRESET_INFOR {
	byte ucChannel;               // 通道号
    byte ucPresetId;              // 预置点编号
    byte ucSpeed;                 // 转到预置点的速度
    byte ucDWellTime;             // 到达预置点后的停留时间    
	/**
	 * The four one-byte fields precede the 32-byte name, 36 bytes in total.
	 */
	byte[] cPresetName = new byte[32];  // 预置点名称，此处为NULL
}
