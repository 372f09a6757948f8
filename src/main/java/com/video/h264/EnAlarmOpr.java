package com.video.h264;

/**
 * 报警操作枚举
 * EnAlarmOpr
 *
 */

class EnAlarmOpr 
{
    //进行查询操作。
    static final int OpStQueryAlarmInfo = 1; //querying the alarm status of the device




}
