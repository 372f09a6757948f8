package com.video.h264;

/**
 * A plain holder with no serialize or deserialize of its own.
 */
public class MEDIA_FORMAT {
	//0:关闭，非0：打开
	int bAudioEnable;
	
	//0:关闭，非0：打开
	int bVideoEnable;
	
	// 音频格式
	AUDIO_FORMAT afFormat;
	// 视频格式
	VIDEO_FORMAT vfFormat;

	
}
