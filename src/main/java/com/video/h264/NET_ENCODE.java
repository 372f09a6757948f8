package com.video.h264;

/**
 * Pairs a channel and stream index with the media format to encode.
 */
class NET_ENCODE {
	int iChannel;    
    int iSteamIndex;                        // 0表示主码流 1表示辅码流1 2表示辅码流2
    MEDIA_FORMAT dstFmt;                   // 编码设置的媒体格式
}
