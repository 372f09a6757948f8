package com.video.h264;

/**
 * ENM_MSG_TYPE结构名称
 * 要配置的结构名称
 *
 */
class ENM_MSG_TYPE 
{
	///////////////////////////////////////////////////////
	//////////////device relative///////////////////
	static final int DEV_SYSTEM_INFO_DEV_TYPE = 1;         ///< 设备类型  一包数据  void *参数为 DEV_TYPE_INFO结构体
	/**
	 * Values in this class are grouped by topic, not sorted by number, and every value is
	 * distinct. Check a new value against every group, including the ones written in hex.
	 */
	static final int DEV_SYSTEM_INFO_GENERAL = 10;         // DEV_SYSTEM_ATTR_CFG
	static final int DEV_SYSTEM_INFO_PLATFORM = 21;        // DEV_SYSTEM_INFO
	static final int DEV_SYSTEM_INFO_DEV_ALL = 30;         // DEV_SYSTEM_VERSION_INFO
	static final int DEV_SYSTEM_INFO_USER_AUTH = 39;       // DEV_USER_AUTH_INFO
	static final int DEV_SYSTEM_INFO_DSPCAP = 40;          // 此为设备端通道能力集 DSP_ENCODECAP
	static final int DEV_SYSTEM_INFO_DSP_MASK = 42;        // 获取DSP遮盖配置 DSP_MASK_TYPE
	static final int DEV_SYSTEM_INFO_DISPLAY_SPLIT = 43;	// 单路分割模式获取 DSP_CAPTURE_OBJECT_INFO
	static final int DEV_SYSTEM_INFO_DISPLAY_TOUR = 44;	// 显示器轮训配置获取 EL_ENM_MONITOR_TOUR_CFG
	static final int DEV_SYSTEM_INFO_SPLIT_MODE = 45;      ///< 显示器多画面配置获取 DSP_CAPTURE_OBJECT_INFO
	static final int DEV_SYSTEM_INFO_SPLIT_COMBINE = 46;   ///< 显示器多画面底部模式 EL_DSP_CAPTURE_OBJECTADV
	static final int DEV_SYSTEM_INFO_TOUR_CFG = 47;        ///< 请求轮巡配置 DSP_MONITOR_TOUR_CFG
	static final int DEV_SYSTEM_INFO_VIDEOUT_CFG = 48;     ///< 视频输出设备配置 DSP_ENM_VIDEO_OUT
	static final int DEV_SYSTEM_CUR_TIME = 49;             ///< 设备工作时间 DSP_CapturePrivacyMode T_TIME
	static final int DEV_SYSTEM_INFO_DISKINFO = 50;        ///< 磁盘信息 磁盘个数 + DSP_HDD_CONFIG
	static final int DEV_SYSTEM_CTRL_DISKINFO = 51;        ///< 磁盘属性配置 磁盘号16字节 DSP_HDD_CONFIG
	static final int DEV_SYSTEM_CTRL_DISKPARTION = 52;     ///< 磁盘分区配置 磁盘号10 分区号10 分区大小10 16字节盘号 DSP_HDD_PARTION
	static final int DEV_SYSTEM_DST_TIME = 53;             ///< 夏令时 DST_TIME
	static final int DEV_SYSTEM_VIDEO_OUT_OSD_CFG = 54;    ///<  录像OSD配置 DSP_ENM_VIDEO_OSD_CFG
	static final int DEV_SYSTEM_RECCTL_CFG = 55;           ///<  录像控制配置 DSP_REC_CFG
	static final int DEV_SYSTEM_CHANNAME_CFG = 56;         ///< 通道名配置请求  数据包表示有多少个通道名配置int + DSP_CHANNEL_NAME_CFG
	static final int DEV_SYSTEM_AUDIO_CFG = 57;            ///< 音频设置 DSP_TALK_PARA
	static final int DEV_SYSTEM_QUERYLOG = 59;             ///<查询日志 无数据包 DSP_QUERY_LOG_PARAM
	static final int DEV_SYSTEM_OPRLOG = 60;			   ///<日志 DSP_LOG_ITEM
	static final int DEV_SYSTEM_QUERY_REC_PIC = 61;        ///<查询录像图像列表 int + DSP_REC_PIC_INFO * Num
	
	static final int DEV_ABILITY_DECODER = 100;			   ///< 设备解码能力 DSP_DECODE_CAP
	static final int DEV_ABILITY_DEV_AUDIO = 119;		   ///< 设备音频能力 DSP_TALK_CAP
	/**
	 * The ability codes are declared out of order: 114 comes after 119 and before 109. Together
	 * they span 100 to 132, and 703 is kept apart further down.
	 */
	static final int DEV_ABILITY_ENCODE = 114;             ///< 路编码能力  DSP_ENCODE_CAP
	static final int DEV_ABILITY_SPLIT_TYPE = 109;         ///< 获取能力集项目 DSP_ATTACH_PROJECT_CAP
	static final int DEV_ABILITY_CAMERA = 129;             ///< 摄像头属性 DEV_CAMERA_INFO -- 选择某一路时
	
	static final int DEV_CONFIG_CAMERA = 231;              ///< 多摄像头信息配置 DSP_CAMERA_CONFIG_INFO
	static final int DEV_CONFIG_CAMERA_EXT = 232;          ///< 请求多摄像头信息扩展配置 DSP_CAMERA_CONFIG_INFO_EX
	/**
	 * 124 belongs to the 100..132 ability range, although it is declared among the camera configs.
	 */
	static final int DEV_ABILITY_OSD_ZOOM = 124;           ///< 对于多画面支持的梯形图显示 DSP_CapturePrivacyMode
	/**
	 * 660 directly follows the KOTI hex block 0x28a..0x293, which is 650..659 in decimal.
	 */
	static final int DEV_CONIFG_CARD_RECORD = 660;         ///< SD卡录像时间段设定 DEV_CONIF_CARD_RECORD无数据
	
	//针对MICROSIP平台
	static final int DEV_ABILITY_AUTO_REGISTER = 107;      ///< 自动注册
	static final int DEV_ABILITY_PTZ_TOUR = 108;           ///< 巡航能力
	static final int DEV_ABILITY_SPLIT_COMBINE = 110;      ///< 多画面显示
	static final int DEV_ABILITY_SNAP = 111;               ///< 抓拍功能
	static final int DEV_ABILITY_AlarmLink = 112;          ///< 报警联动
	static final int DEV_ABILITY_IVIDEO = 113;             ///< 智能能力
	static final int DEV_ABILITY_DEV_RTSP = 118;           ///< Rtsp功能
	static final int DEV_ABILITY_DEV_BLACKWHITEIP = 117;   ///< 黑白名单能力
	static final int DEV_ABILITY_NET_FTP = 116;            ///< FTP上传能力
	static final int DEV_ABILITY_DEV_TIME = 115;           ///< 校时
	static final int DEV_ABILITY_DEV_RECORD = 120;         ///< 录像管理
	static final int DEV_ABILITY_KBD = 121;                ///< 键盘控制
	static final int DEV_ABILITY_DEV_MATRIX = 123;         ///< 矩阵信息
	static final int DEV_ABILITY_NEW_NET_OPR = 130;        ///< MicroSip6扩展网络命令
	static final int DEV_ABILITY_ENCODE2 = 131; 		   ///< MicroSip6 新解码器能力
	static final int DEV_ABILITY_OEM_FUN = 132; 		   ///< MicroSip6 开放功能
	
	

	
	static final int DEV_ABILITY_OSD_WATERMARK = 125;       ///< OSD水印版本支持 int
	/**
	 * 703 lies outside the 100..132 ability range used above.
	 */
	static final int DEV_ABILITY_SUPPORT_COLOR_TYPE = 703;	///< 是否支持色彩编码
	static final int DEV_CHANNEL_SVAC_TYPE = 403;			///< svac参数配置信息
	
	///////////////////////////////////////////////////////
	//////////////decode relative///////////////////
	static final int DEV_MANUAL_SNAP = 422;                 ///<手动抓拍DSP_TOOL_SNAP

	///////////////////////////////////////////////////////
	//////////////channal relative///////////////////
	static final int DEV_CHANNAL_TYPE = 0x00;

    //////////////////////////////////////////////////////////////////////////
	/**
	 * 配置项，详细参考ENM_CONFIG_TYPE
	 */
    static final int DEV_CONFIG_TYPE_NET = 200; //网络配置
    static final int DEV_CONFIG_TYPE_MAIL = 201; //邮件配置
    static final int DEV_CONFIG_TYPE_PPPOE = 202; //PPPOE配置
    static final int DEV_CONFIG_TYPE_DDNS = 203; //DDNS配置
    static final int DEV_CONFIG_TYPE_SNIFFER = 204; //网络侦听配置 
    static final int DEV_CONFIG_TYPE_FTP = 205;	    //ftp配置
    static final int DEV_CONFIG_TYPE_NTP = 206;	    //校时配置
    static final int DEV_CONFIG_TYPE_LIMIT_BR = 207; //码流限制配置
    static final int DEV_CONFIG_TYPE_UPNP = 208; //UPNP配置
    static final int DEV_CONFIG_TYPE_BLACKWHITE = 209; //黑白名单配置
    static final int DEV_CONFIG_TYPE_DHCP = 210; //DHCP配置
    static final int DEV_CONFIG_TYPE_WLAN = 220; //无线配置
    static final int DEV_CONFIG_TYPE_MAC = 222; //MAC配置
    /**
     * The encoding codes use the 400 range. Snap (402), SVAC (403), channel name (410) and
     * OSD/colour (418..424) all share it.
     */
    static final int DEV_CHANNEL_ENCODE_TYPE = 400;  ///< 编码配置
    static final int ENCODE_CHANNEL_NAME_TYPE = 410;   ///< 通道名称
    
    /**
     * 691 is next to MINGJING_CONFIG_TYPE, since 0x2b2 is 690.
     */
    static final int DEV_CONFIG_TYPE_WRIELESS = 691; //无线设置
    
    static final int DEV_CFG_TYPE_DECODE_EX = 224;			///< 电视墙扩展项
    static final int DEV_CFG_TYPE_NET_FTP_SERVER = 225; ///< ftp服务器配置 DSP_FTP_SERVER_SET
    static final int DEV_CFG_TYPE_NET_FTP_APP_TIME = 226; ///< 应用程序时间段配置 DSP_FTP_APP_TIME_SET
    static final int DEV_CFG_TYPE_NET_RTSP = 227;  ///< RTSP域名 DSP_CFG_NET_RTSP
    static final int DEV_CFG_TYPE_NET_LOCAL_CH_CFG = 228; ///< 视频通道配置但 DSP_AV_CFG 视频通道数量
    static final int DEV_CFG_TYPE_NET_REMOTE_CH_CFG = 229; ///< 网络录像通道配置 DSP_NET_REMOTE_CHANNEL_CFG
    /**
     * Declared out of order: 419 comes before 418.
     */
    static final int ENCODE_OSD_SIZE = 419;		//osd属性
    static final int ENCODE_TITLEOSD_TYPE = 418;		//osd标题属性
    static final int DEV_CONFIG_TYPE_AUTOREG_EX = 230; ///< 自动注册扩展信息DSP_REGISTE_INFO_EX
    static final int ENCODE_SVAC_FOCUS_AREA_TYPE = 420; ///< 感兴趣区域配置,连续获取，传Null表示获取配置信息，传具体值表示配置
    static final int ENCODE_OSD_WATERMARK = 421;	///<OSD水印配置信息DSP_OSD_WATER_MARK
    static final int ENCODE_COLOR_TYPE_EX = 423;    ///<扩展色彩设置配置
    static final int ENCODE_COLOR_TYPE_EX_TABLE = 424;    ///<扩展色彩设置查询
	static final int DEV_PTZ_PRESET_TYPE = 500; ///< 预置点配置
	static final int DEV_PTZ_TOUR_TYPE = 501;   ///< 巡航配置
	/**
	 * The PTZ query and clear codes jump from 501 to 510 and 516.
	 */
	static final int PTZ_QUERY_PRESET_TYPE = 510; ///< 查询预置点，输入信息是需要查询的配置类型，如果是 ALL 的话返回所有预置点，如果是单个的话，返回单个
	static final int PTZ_CLEAR_TOUR_TYPE = 516; ///< 请求或清除二维码获取PTZ参数 表示如果是 NA 则请求某个通道的二维码，如果指定某通道二维码，则表示清除该通道的二维码
	static final int VIDEOUT_CFG_TV = 517;      ///< 请求视频制式  DSP_ENM_TV_STANDARD
	static final int PTZ_RAW_DATA = 518;        ///< 透传数据
	static final int DEV_CONFIG_TYPE_KBD_TYPE = 519;    ///< 键盘类型 键盘类型 DSP_KbType
	//////////////////////////////////////////////////////////////////////////

	///////////////////////////////////////////////////////
	//////////////DSP alarm relative///////////////////
	//config
	static final int DEV_ALARM_ALARMIN_TYPE = 0x12c; //< 请求或设置报警输入配置 数据包表示有多少个报警输入口 + DSP_ALARMIN_CFG参数
	/**
	 * With 0x12c = 300 above, this block runs from 300 to 313 (0x139).
	 */
	static final int DEV_ALARM_NETIN_TYP = 0x12d; //< 网络报警输入配置
	static final int DEV_ALARM_MOTION_TYPE = 0x12e; //< 请求或设置动态检测报警配置 数据包表示有多少个报警输入口 + DSP_MD_CFG参数
	static final int DEV_ALARM_LOSS_TYPE = 0x12f; //< 请求或设置丢失报警配置 数据包表示有多少个报警输入口 + DSP_VIDEOLOST_CFG参数
	static final int DEV_ALARM_BLIND_TYPE = 0x130; //< 请求或设置视频遮挡报警配置 数据包表示有多少个报警输入口 + DSP_VIDEOBLIND_CFG参数
	static final int DEV_ALARM_NODISK_TYPE = 0x131; //< 无硬盘报警配置
	static final int DEV_ALARM_DISKERROR_TYPE = 0x132; //< 请求或设置硬盘故障报警 数据包表示有多少个报警输入口 + DSP_DISKERROR_CFG参数
	static final int DEV_ALARM_DISKFULL_TYPE = 0x133; //< 请求或设置硬盘满报警 数据包表示有多少个报警输入口 + DSP_DISKFULL_CFG参数
	static final int DEV_ALARM_NETBROKEN_TYPE = 0x134; //< 网络断开报警配置
	static final int DEV_ALARM_DECODE_TYPE = 0x135; //< 请求或设置解码报警 数据包表示有多少个报警输入口 + DSP_DECODE_CFG参数
	static final int DEV_ALARM_WIRELESS_TYPE = 0x136; //< 无线报警配置
	static final int DEV_ALARM_SAVIA_TYPE = 0x137; //< SAVIA报警配置
	static final int DEV_ALARM_IPCONFICT_TYPE = 0x138; //< IP冲突报警配置
	static final int DEV_ALARM_INT_REDON_TYPE = 0x139; //< 请求或设置内部报警配置 数据包表示有多少个报警输入口 + DSP_INTERBALARM_CFG参数
	
	
	//data
	static final int ALARM_ENABLE_TYPE = 0x15e; //< DSP报警使能，一包数据：int表示数量+DSP_ALARM_ENABLE*int
    /**
     * The data codes run 0x15e..0x162 (350..354). 0x15f is declared after 0x160, so declaration
     * order is not numeric.
     */
    static final int ALARM_EVENT_TYPE = 0x160; // < 请求设备报警状态 int + DSP_ALARM_INFO
    static final int ALARM_WORKSTREET_TYPE = 0x15f; //< 请求或设置报警布防 数据包表示有多少个报警输入口，以字节为单位 + ALARM_WORKSTREET报警对象
	static final int ALARM_MOTION_REGION_TYPE = 0x161; //< 设置动态检测区域 数据包表示有多少个区域，以字节为单位 + ALARM_REGION报警对象
	static final int ALARM_REDON_REGION_TYPE = 0x162; //< 设置遮挡检测区域 数据包表示有多少个区域，以字节为单位 + ALARM_REGION报警对象
	
	
	static final int MINGJING_CONFIG_TYPE = 0x2b2;
	/**
	 * The INTERVIDEO codes lie in 0x226..0x22f (550..559), and 0x22c..0x22e are not used here.
	 */
	static final int INTERVIDEO_TYPE_ZXBELL = 0x226;
	static final int INTERVIDEO_TYPE_BJUN =0x22b;
	static final int INTERVIDEO_TYPE_MEGA =0x227; //MEGA
	static final int INTERVIDEO_TYPE_VS300 =0x228; //VS300
	static final int INTERVIDEO_TYPE_SHENYAN =0x229; //可视对讲
	static final int INTERVIDEO_TYPE_KOTI =0x22a;
	static final int INTERVIDEO_TYPE_BLUESTAR =0x22f;
	
	/**
	 * 户户通相关命令字
	 */
	static final int KOTI_APARTMENT_CFG_TYPE = 0x28d; //户户通户号设置
	/**
	 * The KOTI codes run 0x28a..0x293 (650..659). The apartment setting above, 0x28d = 653, sits
	 * inside that run.
	 */
	static final int KOTI_FLOOR_TYPE = 0x28a; //层号设置
	static final int KOTI_ROOM_TYPE = 0x28b; //户号设置
	static final int KOTI_IP_CAM_NAME_TYPE = 0x28c; //IP设备名设置
	static final int KOTI_ALARM_AREA_TYPE = 0x28e; //防区类型设置
	static final int KOTI_MOBILE_NUM_TYPE = 0x28f; //手机响接号码设置查询
	static final int KOTI_SYSINFO_TYPE = 0x290; //录像设备一系列配置信息
	static final int KOTI_ALARM_TIME_TYPE = 0x291; //防区触发时间曲线有序内容
	static final int KOTI_PASSWORD_TYPE = 0x292; //密码设置与查询
	static final int KOTI_RTSP_CONG_TYPE = 0x293; //上传内部使用流转发服务器地址
	
	
	/**
	 * The camera codes use 600..606 in decimal, and white balance (600) is declared last.
	 */
	static final int MJ_CAMERA_TYPE = 601;		///< 摄像头参数
	static final int MJ_CAMERA_ADVANCE_TYPE = 602; ///<MJ_BOXCAMERA_ADVANCE
	static final int MJ_CAMERA_AUTOHOME_TYPE = 603;///<MJ_BOXCAMERA_AUTOHOME
	static final int MJ_CAMERA_BLIND_TYPE = 604;   ///<MJ_BOXCAMERA_BLIND
	static final int MJ_CAMERA_POSTION_TYPE = 605; ///<MJ_BOXCAMERA_POSTION
	static final int MJ_CAMERA_PTZ_TYPE = 606;     ///<MJ_BOXCAMERA_PTZ
	static final int CAMERA_WHITEBALANCE_TYPE = 600;     ///<HX_IMAGE_SETTING自动白平衡
	
	
	static final int DEV_CONFIG_TYPE_SNAP = 402;	 ///< 请求或配置抓拍参数 数据包表示有多少个通道 + DEV_ENCODE_CFG参数



	/**
	 * Stream numbers and codes do not line up: the fourth stream uses 618, while the third and
	 * fifth use 680 and 682. All three name the same payload structure.
	 */
	static final int ENCODE_4RTH_STREAM_TYPE = 618; //<四路视频流配置对应DSP_ENCODE_OTHER_INFO
	static final int ENCODE_3IRD_STREAM_TYPE = 680; //<三路视频流配置对应DSP_ENCODE_OTHER_INFO
	static final int ENCODE_5FTH_STREAM_TYPE = 682; //<五路视频流配置对应DSP_ENCODE_OTHER_INFO
	
	
	
}
