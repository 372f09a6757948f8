/*
 * Plain holder for a timed section: an enable flag plus start and end hour, minute and second.
 */
package com.video.h264;

//区域时间
class NETSECTION {
	// 表示定时区段功能是否处于打开状态
	int   enable;
	// 定时区段起始控制时刻
	byte startHour;          
	byte startMinute;
    byte startSecond;        
    // 保留
    byte ucReserved[] = new byte[2];  
	// 定时区段结束控制时刻
	byte endHour;            
	byte endMinute;
	byte endSecond;
}
