/*
 * Holds the numeric codes used by the device protocol code in this package: result codes carried
 * in responses, and TLV type values that name each request, response and data block. Callers
 * compare a received value with these fields or put one into an outgoing message, so each value
 * has to match what the device side uses. They are static final ints with literal values, so they
 * are compile-time constants: other classes copy the number in when they are compiled, and a
 * changed value only takes effect once those classes are rebuilt.
 */
package dortazo.com;

/**
 * The class is package-private and holds only constants, so it is read only from inside
 * dortazo.com and needs no instance.
 */
class Command{
	/**
	 * Result codes start at 1 for success, so an int field left at its default of 0 matches none
	 * of these codes.
	 */
	static final int _RESPONSECODE_SUCC=1; //成功 
		static final int _RESPONSECODE_USER_PWD_ERROR=2; //用户名、密码错误，用于Login命令 
		static final int _RESPONSECODE_PDA_VERSION_ERROR=4; //手机客户端版本不兼容，用于Login命令 
		static final int _RESPONSECODE_MAX_USER_ERROR=5; //用户帐号过多 
		static final int _RESPONSECODE_DEVICE_OFFLINE=6; //设备未上线 
		static final int _RESPONSECODE_DEVICE_HAS_EXIST=7; //设备接入帐号已经存在 
		static final int _RESPONSECODE_DEVICE_OVERLOAD=8; //设备占有数量已经达到上限 
		static final int _RESPONSECODE_INVALID_CHANNLE=9; //非法通道号 
		static final int _RESPONSECODE_PROTOCOL_ERROR=10; //协议错误 
		static final int _RESPONSECODE_NOT_START_ENCODE=11; //尚未开始编码 
		static final int _RESPONSECODE_TASK_DISPOSE_ERROR=12; //操作执行失败，用于配置生效 
		static final int _RESPONSECODE_CONFIG_ERROR= 13; //DVR配置错误 
		static final int _RESPONSECODE_NOT_SUPPORT_TALK=14; //不支持语音对讲 
		static final int _RESPONSECODE_TIME_ERROR=15; //时间错误 
		static final int _RESPONSECODE_OVER_INDEX_ERROR=16; //索引到文件末尾或超限 
		static final int _RESPONSECODE_MEMORY_ERROR=17; //CDVRDownLoadMgr或CAlarmMgr的静态堆栈溢出 
		static final int _RESPONSECODE_QUERY_ERROR=18; //查询文件或其他信息异常 
		static final int _RESPONSECODE_NO_USER_ERROR=19; //用户未登陆，用于未登陆的情况下执行非登陆动作 
		static final int _RESPONSECODE_NOW_EXITING=20; //UPnP正在退出 
		static final int _RESPONSECODE_GET_DATA_FAIL=21; //获取UPnP数据错误 
		static final int _RESPONSECODE_RIGHT_ERROR=22; //无操作权限 

		
		/**
		 * TLV type codes are not listed in numeric order, and a request and its response are not
		 * always adjacent numbers (keep-alive is 49 and 57), so look a pair up by name rather than
		 * adding 1. Keep each value distinct, because a switch that lists two constants with the
		 * same value will not compile.
		 */
		static final int	TLV_T_VERSION_INFO_RSP	= 39;				//手机客户端版本信息回复命令 
		static final int	TLV_T_VERSION_INFO	= 40;			//手机客户端版本信息 
		static final int	TLV_T_LOGIN_REQ	= 41;			//登陆设备 
		static final int	TLV_T_LOGIN_RSP	= 42;				//登陆响应 
		static final int	TLV_T_KEEP_ALIVE_REQ	= 49;		//保活请求 
		static final int	TLV_T_KEEP_ALIVE_RSP	= 57;			//保活响应 
		static final int	TLV_T_CONTROL_REQ	= 51;			//手机控制，DVR侧会对比手机与DVR服务器的用户名密码，然后根据配置返回权限结构体 
		static final int	TLV_T_CONTROL_RSP	= 52;				//手机控制响应 
		static final int	TLV_T_SWITCH_CHANNEL_REQ	= 64;				//切换主码流请求 
		static final int	TLV_T_SWITCH_CHANNEL_RSP	= 65;				//切换主码流响应 
		static final int	TLV_T_SUSPEND_CHANNEL_REQ	= 66;				//停止该通道的主码流请求 
		static final int	TLV_T_SUSPEND_CHANNEL_RSP	= 67;				//停止该通道的主码流响应 
		static final int	TLV_T_DEVICE_INFO	= 70;				//设备信息 
		static final int	TLV_T_STREAM_FORMAT_INFO2	= 199;				//多码流设备信息 
		static final int	TLV_T_STREAM_FORMAT_INFO3	= 200;			//多码流设备信息 
		static final int	TLV_T_STREAM_FORMAT_INFO	= 203;			//码流信息 
		static final int	TLV_T_STREAM_FILE_INDEX_INFO	= 213;			//码流FILE索引信息 
		static final int	TLV_T_STREAM_FILE_INFO	= 214;			//码流FILE头部信息 
		static final int	TLV_T_DEVICE_INFO_RSP	= 71;			//设备信息回复命令 
		static final int	TLV_T_STREAM_DATA_REQ	= 44;			//码流请求 
		static final int	TLV_T_STREAM_DATA_RSP	= 45;				//码流响应 
		static final int	TLV_T_STOP_STREAM_DATA_REQ	= 47;					//停止码流 
		static final int	TLV_T_STOP_STREAM_DATA_RSP	= 48;				//停止码流响应 
		static final int	TLV_T_MOBILE_INFO_REQ	= 72;					//手机信息 
		static final int	TLV_T_MOBILE_INFO_RSP	= 73;				//客户端信息回复命令 
		static final int	TLV_T_DDNS_INFO_REQ	= 75;				//DDNS信息 
		static final int	TLV_T_DDNS_INFO_RSP	= 76;					//DDNS信息回复命令 
		static final int	TLV_T_AUDIO_INFO	= 97;		//音频数据头部信息 
		static final int	TLV_T_AUDIO_DATA	= 98;			//音频数据 
		static final int	TLV_T_VIDEO_FRAME_INFO	= 99;				//视频头部信息 
		static final int	TLV_T_VIDEO_FRAME_INFO_EX	= 102;			//视频头部信息 非标准 针对紧急情况 只有I帧数据
		static final int	TLV_T_VIDEO_IFRAME_DATA	= 100;			//视频数据I帧 
		static final int	TLV_T_VIDEO_PFRAME_DATA	= 101;			//视频数据P帧 
		static final int	TLV_T_STREAM_FILE_END_INFO	= 0xFFFF;				//码流文件结束信息 
		/**
		 * Record search, playback, download and alarm-reset codes run upward from 333 as
		 * request/response pairs, with the file-info type 335 placed between the search pair and
		 * the playback pair.
		 */
		static final int	TLV_T_SEARCH_FILE_REQ	= 333;			//设备远程录像文件查询 
		static final int	TLV_T_SEARCH_FILE_RSP	= 334;			//设备远程录像文件查询响应 

		static final int	TLV_T_FILE_INFO	= 335;			//远程文件信息 

		static final int	TLV_T_PLAY_RECORD_REQ	= 336;			//远程录像播放控制 
		static final int	TLV_T_PLAY_RECORD_RSP	= 337;			//远程录像播放控制响应 
		static final int	TLV_T_DOWNLOAD_RECORD_REQ	= 338;						//远程录像下载请求 
		static final int	TLV_T_DOWNLOAD_RECORD_RSP	= 339;			//远程录像下载响应 
		static final int	TLV_T_ALARM_CONTROL_REQ	= 341;						//远程控制设备报警复位 
		static final int	TLV_T_ALARM_CONTROL_RSP	= 342;			//远程控制设备操作响应

		/**
		 * Preset and tour list requests each have a response code plus separate info types for
		 * their entries: 345 for a preset, 348 for a tour and 349 for a tour point.
		 */
		static final int	TLV_T_PTZ_PRESETS_REQ	= 343;						//获取云镜预置点列表 
		static final int	TLV_T_PTZ_PRESETS_RSP	= 344;			//获取云镜预置点列表响应 
		static final int	TLV_T_PTZ_PRESET_INFO	= 345;			//云镜预置点信息 
		static final int	TLV_T_PTZ_TOURS_REQ	= 346;						//获取云镜巡航列表 
		static final int	TLV_T_PTZ_TOURS_RSP	= 347;			//获取云镜巡航列表响应 
		static final int	TLV_T_PTZ_TOUR_INFO	= 348;			//云镜巡航列表信息 
		static final int	TLV_T_PTZ_TOUR_POINT_INFO	= 349;				//云镜巡航节点信息 
		static final int	TLV_T_SWITCH_CHANNEL_GROUP_REQ	= 350;				//切换码流组请求，码流组信息在_STREAMFORMAT_INFO3中来 
		static final int	TLV_T_SWITCH_CHANNEL_GROUP_RSP	= 351;				//切换码流组响应

		static final int	TLV_T_CHANNEL_VIDEO_REQ	= 352;						//获取指定通道组编码器状态 NULL 
		static final int	TLV_T_CHANNEL_VIDEO_RSP	= 353;				//获取指定通道组编码器状态响应 
		static final int	TLV_T_RECORD_EOF	= 354;				//回放一个文件结束

		static final int	TLV_T_TALK_REQ	= 331;			//设备语音对讲 
		static final int	TLV_T_TALK_RSP	= 332;		//设备语音对讲响应 
 
		//静态配置类 
		static final int	TLV_T_CAMERA_COLOR_CONFIG_SET_REQ	= 301;	//设置摄像机颜色设置配置 
		static final int	TLV_T_MOTION_DETECT_CONFIG_SET_REQ	= 302;		//设置移动侦测配置 
		static final int	TLV_T_HIDE_DETECT_CONFIG_SET_REQ	= 303;		//设置遮挡侦测配置 
		static final int	TLV_T_LOSS_DETECT_CONFIG_SET_REQ	= 304;		//设置视频丢失侦测配置 
		static final int	TLV_T_SENSOR_ALARM_CONFIG_SET_REQ	= 305;		//设置传感器报警配置 
		static final int	TLV_T_RECORD_CONFIG_SET_REQ	= 306;		//设置录像配置 
		static final int	TLV_T_VIDEO_ENCODE_CONFIG_SET_REQ	= 307;	//设置视频编码配置 
		static final int	TLV_T_AUDIO_ENCODE_CONFIG_SET_REQ	= 308;	//设置语音编码配置 
		static final int	TLV_T_NETWORK_CONFIG_SET_REQ	= 309;	//设置网络配置 
		static final int	TLV_T_EMAIL_CONFIG_SET_REQ	= 310;			//设置邮件配置 
		static final int	TLV_T_SYSTEM_CONFIG_SET_REQ	= 311;		//设置硬盘录像机固化参数配置 
		/**
		 * The set requests 301 to 311, and ALARM_PUSH_SET_REQ at 313, have no response constant of
		 * their own. This one code, 312, answers all of them, so the type value of a reply alone
		 * does not say which setting it answers.
		 */
		static final int	TLV_T_CONFIG_SET_RSP	= 312;					//配置设置响应 
		static final int	TLV_T_ALARM_PUSH_SET_REQ	= 313;		//设置报警推送

		/**
		 * Get requests follow a fixed pattern: each request is an odd value from 401 to 423 and
		 * its response is the next even value, for example motion detect 403 to 404 and alarm push
		 * 423 to 424.
		 */
		static final int	TLV_T_CAMERA_COLOR_CONFIG_GET_REQ	= 401;		//获取摄像机颜色设置配置 
		static final int	TLV_T_CAMERA_COLOR_CONFIG_GET_RSP	=	402;	//获取摄像机颜色设置配置响应 
		static final int	TLV_T_MOTION_DETECT_CONFIG_GET_REQ	= 403;		//获取移动侦测配置 
		static final int	TLV_T_MOTION_DETECT_CONFIG_GET_RSP	= 404;		//获取移动侦测配置响应 
		static final int	TLV_T_HIDE_DETECT_CONFIG_GET_REQ	= 405;		//获取遮挡侦测配置 
		static final int	TLV_T_HIDE_DETECT_CONFIG_GET_RSP	= 406;		//获取遮挡侦测配置响应 
		static final int	TLV_T_LOSS_DETECT_CONFIG_GET_REQ	= 407;		//获取视频丢失侦测配置 
		static final int	TLV_T_LOSS_DETECT_CONFIG_GET_RSP	= 408;	//获取视频丢失侦测配置响应 
		static final int	TLV_T_SENSOR_ALARM_CONFIG_GET_REQ	= 409;	//获取传感器报警配置 
		static final int	TLV_T_SENSOR_ALARM_CONFIG_GET_RSP	= 410;	//获取传感器报警配置响应 
		static final int	TLV_T_RECORD_CONFIG_GET_REQ	= 411;		//获取录像配置

		static final int	TLV_T_RECORD_CONFIG_GET_RSP	= 412;	//获取录像配置响应 
		static final int	TLV_T_VIDEO_ENCODE_CONFIG_GET_REQ	= 413;//获取视频编码配置 
		static final int	TLV_T_VIDEO_ENCODE_CONFIG_GET_RSP	= 414	;//获取视频编码配置响应 
		static final int	TLV_T_AUDIO_ENCODE_CONFIG_GET_REQ	= 415;	//获取语音编码配置 
		static final int	TLV_T_AUDIO_ENCODE_CONFIG_GET_RSP	= 416;	//获取语音编码配置响应 
		static final int	TLV_T_NETWORK_CONFIG_GET_REQ	= 417;	//获取网络配置 
		static final int	TLV_T_NETWORK_CONFIG_GET_RSP	= 418;	//获取网络配置响应 
		static final int	TLV_T_EMAIL_CONFIG_GET_REQ	= 419;	//获取邮件配置 
		static final int	TLV_T_EMAIL_CONFIG_GET_RSP	= 420;//获取邮件配置响应 
		static final int	TLV_T_SYSTEM_CONFIG_GET_REQ	= 421;	//获取硬盘录像机固化参数配置 
		static final int	TLV_T_SYSTEM_CONFIG_GET_RSP	= 422;//获取硬盘录像机固化参数配置响应 
		static final int	TLV_T_ALARM_PUSH_CONFIG_GET_REQ	= 423;	//获取报警推送 
		static final int	TLV_T_ALARM_PUSH_CONFIG_GET_RSP	= 424;
}
