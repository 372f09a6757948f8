/*
 * Integer codes 1 to 6, one for each audio format name below.
 */
package com.video.h264;

class audio_forat_t {
	// 音频格式定义
	static final int AUDIO_FORMAT_PCM8 = 1;
	static final int AUDIO_FORMAT_G711a = 2;
	static final int AUDIO_FORMAT_AMR = 3;
	static final int AUDIO_FORMAT_G711u = 4;
	static final int AUDIO_FORMAT_G726 = 5;
	static final int AUDIO_FORMAT_IMAADPCM = 6;
}
