/*
 * Plain holder of three ints, an enable value, a general arming value and a channel, with no byte
 * conversion of its own.
 */
package com.video.h264;

class ALARM_GUARD  {
	 int				 iEnable; 	
	 int 				 iGeneral;   // 一般布防
	 int				 iChannel;  // 通道
}
