package com.video.h264;

/**
 * FTP应用程序时间段配置结构
 *
 */
class FTP_APP_TIME_SET 
{
     short         usCh;     //通道类型 0:表示通道相关 1 表示全局相关
    /**
     * 7 x 2 slots, all null until filled.
     */
    TSECT      stSect[][] = new TSECT[7][2];//定时段
    /**
     * For example, alarm upload on Monday is (1 << 4) | 1 = 0x11.
     */
    short         usType; //定时上传时间段 低四位标识 0:工作日每天定时上传 1 星期一 2 星期二 依次类推
    //类型 6:星期日 7:国庆 8:中秋 9:春节 ||| 高四位标识 1:告警上传 2 实时上传 3 丟失上传 4 系统关键日志上传
    short    usReserve[] = new short[24]; //预留
}
