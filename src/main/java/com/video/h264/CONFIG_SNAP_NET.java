package com.video.h264;

/**
 * Plain field holder with no byte layout of its own.
 */
class CONFIG_SNAP_NET {
    int Enable; 			   		// 是否使能该特性，0x00： 不使能该特性，0x01： 能该特性
    int iChannel;//视频抓拍通道
    int SnapCount; 					// 每次抓拍张数，1 ~ 5
    int SnapQuality; 			   	// 抓拍质量，对应JPEG编码配置中的图像质量数值
    short usCounts;					//唯一报警的间隔时间
    short usSnapMode;					// 抓拍模式 0：定时模式，1：每帧间隔模式
}
