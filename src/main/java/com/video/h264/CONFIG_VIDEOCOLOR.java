package com.video.h264;

/* <Summary> 图像颜色效果配置
 */
 //VIDEOCOLOR一共有两个
class CONFIG_VIDEOCOLOR {

	/**
	 * Both slots are null until assigned.
	 */
	VIDEOCOLOR[] dstVideoColor = new VIDEOCOLOR[2]; //< 当前日夜模式配置时间段值
};
