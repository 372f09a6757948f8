package dortazo.com;

/**码流种类*/
class OWSP_StreamDataType {  	
	/**
	 * These are plain static fields, not final, so they cannot be used as switch case labels.
	 */
	static int OWSP_VIDEO_DATA = 0;     // 仅视频流
	static int OWSP_AUDIO_DATA = 1;     // 仅音频流
	static int OWSP_MIXED_DATA = 2;     // 音视频混合流
}
