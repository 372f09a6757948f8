/*
 * Pairs a channel number with its video colour settings.
 */
package com.video.h264;

class NET_VIDEOCOLOR {
	// 通道号
    int iChannel;
    CONFIG_VIDEOCOLOR stVideoColor;
}
