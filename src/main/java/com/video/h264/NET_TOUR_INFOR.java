package com.video.h264;

// 巡航信息
class NET_TOUR_INFOR {
	byte ucTourIndex;             // 巡航编号
    byte ucPresetCnt;             // 预置点的个数，此处为255
    byte ucRes2;                  // 保留
    byte ucDwellTime;             // 巡航的时间间隔秒
    /**
     * Length 255 is the largest value ucPresetCnt can hold when read unsigned.
     */
    byte[] ucPresetNum = new byte[255];
}
