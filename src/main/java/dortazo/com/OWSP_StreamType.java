/*
 * Defines stream-type codes 0 to 3; the fields are static but not final, so they can be
 * reassigned.
 */
package dortazo.com;

/**
 * 请求码流的类型定义
 * **/
class OWSP_StreamType {
	static int OWSP_STREAM_MAIN            		= 0;      // 主码流
	static int OWSP_STREAM_SUB             		= 1;      // 辅码流	
	static int OWSP_STREAM_VOD             		= 2;      // 点播码流（现有协议基本不支持）
	static int OWSP_MODE_SETTING           		= 3;      // 模式调试（上网中该宏需要屏蔽）
}
