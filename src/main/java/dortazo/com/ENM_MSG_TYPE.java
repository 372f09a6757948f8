/*
 * Gathers message and configuration type codes as static int constants rather than a Java enum, so
 * they can be stored in int fields, compared directly and used as switch labels. The values fall
 * into ranges: 1–61 for system information and control, 100–132 for ability queries, 200–232 for
 * network and device configuration, 300–354 for alarms, the 400s plus 618, 680 and 682 for
 * encoding, 500–519 for PTZ, 550–559 for intercom types, and 600–703 for camera and other
 * settings. No two constants here share a value, so each number maps back to exactly one name.
 */
package dortazo.com;

//***********************************************************************************
// Enum name: ENM_MSG_TYPE
//***********************************************************************************
class ENM_MSG_TYPE 
{
	
	
	/// 设备状态信息
	static final int DEV_SYSTEM_INFO_DEV_ALL		        = 30;		///< 设备所有信息(用于参数之间兼容性检查,该配置不可set)


	
	/// 配置
	static final int DEV_ABILITY_DECODER                    = 100;       ///< 按位表示，第0位表示是否需要密码才能设置,解码器能力集
    /**
     * Ability codes run from 100 to 132 with gaps at 101–106, 122 and 126–128, so a lookup by
     * value has to allow for numbers that match no constant.
     */
    static final int DEV_ABILITY_AUTO_REGISTER				= 107;
	static final int DEV_ABILITY_PTZ_TOUR                   = 108;       ///< 按位表示，第0位 表示云台路径
	static final int DEV_ABILITY_SPLIT_TYPE                 = 109;         ///< 按位表示，第0位 表示所支持的类型
    static final int DEV_ABILITY_SPLIT_COMBINE              = 110;         ///< 按位表示，第0位 表示组合模式
    static final int DEV_ABILITY_SNAP		                = 111;		 ///< 按位表示，第0位 表示是否支持抓图
	static final int DEV_ABILITY_AlarmLink		            = 112;		 ///< 按位表示，第0位 表示是否支持报警联动
    static final int DEV_ABILITY_IVIDEO						= 113;       	///< 按位表示，第0位 ，是否支持智能视频
	static final int DEV_ABILITY_ENCODE						= 114;       	///< 按位表示，第0位 ，是否支持编码传输
   	static final int DEV_ABILITY_DEV_TIME					= 115;       	///< 按位表示，第0位 ，是否支持设备时间勾选
   	static final int DEV_ABILITY_NET_FTP					= 116;       	///< 按位表示，第0位 ，是否支持FTP
  	static final int DEV_ABILITY_DEV_BLACKWHITEIP			= 117;       	///< 按位表示，第0位 ，是否支持黑白名单
   	static final int DEV_ABILITY_DEV_RTSP					= 118;      	///< 按位表示，第0位 ，是否支持RTSP
   	static final int DEV_ABILITY_DEV_AUDIO					= 119;      	///< 按位表示，第0位 ，是否支持双向对讲
	static final int DEV_ABILITY_DEV_RECORD     			= 120;			 ///< 按位表示，第0位 ，是否支持DVR录像能力
	static final int DEV_ABILITY_KBD	            		= 121;           ///< 按位表示，第0位 ，键盘能力
    static final int DEV_ABILITY_DEV_MATRIX					= 123;           ///< 按位表示，第0位 ，是否支持视频矩阵功能

	static final int DEV_ABILITY_OSD_ZOOM		            = 124;       ///< 按位表示，第0位 ，是否支持视频智能放大功能
    static final int DEV_ABILITY_OSD_WATERMARK	            = 125;       ///< 按位表示，第0位 ，是否支持osd的设置
	static final int DEV_ABILITY_CAMERA	            		= 129;       ///< bit0 1 表示支持， 00或11 表示不支持
	static final int DEV_ABILITY_ENCODE2				    = 131;			///< bit0 1 表示支持， 00或11 表示不支持
	/**
	 * 130 is declared after 131; declaration order in this class is not numeric, so nothing may
	 * rely on it.
	 */
	static final int DEV_ABILITY_NEW_NET_OPR				= 130;			///< bit0 老后台自动注册(连接)， bit1 新后台V1.0协议
	static final int DEV_ABILITY_OEM_FUN					= 132;
	/////////////////////////////////
    static final int DEV_ALARM_ALARMIN_TYPE					= 300;
    static final int DEV_ALARM_NETIN_TYP					= 301;
    static final int DEV_ALARM_MOTION_TYPE					= 302;
    static final int DEV_ALARM_LOSS_TYPE					= 303;
    static final int DEV_ALARM_BLIND_TYPE					= 304;
    static final int DEV_ALARM_NODISK_TYPE					= 305;
    static final int DEV_ALARM_DISKERROR_TYPE				= 306;
    static final int DEV_ALARM_DISKFULL_TYPE				= 307;
    static final int DEV_ALARM_NETBROKEN_TYPE				= 308;  
    static final int DEV_ALARM_DECODE_TYPE					= 309;
    static final int DEV_ALARM_WIRELESS_TYPE				= 310;
    static final int DEV_ALARM_SAVIA_TYPE					= 311;
    static final int DEV_ALARM_IPCONFICT_TYPE				= 312;
    static final int DEV_ALARM_INT_REDON_TYPE				= 313;	/// 红外联动
    
    ////////////////////////////
     static final int ALARM_ENABLE_TYPE                      = 350;
     static final int ALARM_WORKSTREET_TYPE     	         = 351;
     static final int ALARM_EVENT_TYPE		                 = 352;
     static final int ALARM_MOTION_REGION_TYPE	             = 353;
     static final int ALARM_REDON_REGION_TYPE	             = 354;
	////////////////////////////  
     static final int DEV_CHANNAL_TYPE						 = 0;
     /**
      * Encoding-channel codes are 400, 402, 403 and 410–424; 401 and 404–409 are not defined here.
      */
     static final int DEV_CHANNEL_ENCODE_TYPE				 = 400;
     static final int DEV_CONFIG_TYPE_SNAP					 = 402;
     static final int DEV_CHANNEL_SVAC_TYPE                  = 403;
     /**
      * The extra stream codes 680 and 682 lie outside the 400s used by the neighbouring encoding
      * codes.
      */
     static final int ENCODE_3IRD_STREAM_TYPE                = 680;             ///< 第3码流
     static final int ENCODE_4RTH_STREAM_TYPE                = 618;            
 	 static final int ENCODE_5FTH_STREAM_TYPE                = 682;             ///< 第5码流
 	 static final int ENCODE_CHANNEL_NAME_TYPE               = 410;			
 	 static final int ENCODE_OSD_SIZE                        = 419;
 	 static final int ENCODE_TITLEOSD_TYPE                   = 418;
 	 static final int ENCODE_COLOR_TYPE_EX_TABLE             = 424;
 	 static final int ENCODE_COLOR_TYPE_EX                   = 423;
 	 static final int DEV_MANUAL_SNAP                        = 422;
 	 static final int ENCODE_OSD_WATERMARK                   = 421;
 	 static final int ENCODE_SVAC_FOCUS_AREA_TYPE            = 420;

	
	////////////////////////////
    static final int CAMERA_WHITEBALANCE_TYPE                = 600;            
    static final int MJ_CAMERA_TYPE                          = 601;            
    static final int MJ_CAMERA_ADVANCE_TYPE                  = 602;            
    static final int MJ_CAMERA_AUTOHOME_TYPE                 = 603;            
    static final int MJ_CAMERA_BLIND_TYPE                    = 604;            
    static final int MJ_CAMERA_POSTION_TYPE                  = 605;            
    static final int MJ_CAMERA_PTZ_TYPE                      = 606; 
    ////////////////////////////
 
    static final int DEV_ABILITY_SUPPORT_COLOR_TYPE		     = 703;           ///< 支持的亮度、色度等调节
    ////////////////////////////
    static final int DEV_SYSTEM_AUDIO_CFG					 = 57;		
    /**
     * Intercom device types are 550–555 and 559; 556–558 are not defined.
     */
    static final int INTERVIDEO_TYPE_ZXBELL					 = 550;
    static final int INTERVIDEO_TYPE_MEGA					 = 551;
    static final int INTERVIDEO_TYPE_VS300					 = 552;
    static final int INTERVIDEO_TYPE_SHENYAN				 = 553;
    static final int INTERVIDEO_TYPE_KOTI	 				 = 554;
    static final int INTERVIDEO_TYPE_BJUN	 				 = 555;
    static final int INTERVIDEO_TYPE_BLUESTAR				 = 559;
    
    static final int DEV_CONIFG_CARD_RECORD					 = 660;           ///< 读卡配置
    static final int DEV_CONFIG_TYPE_WRIELESS				 = 691;
    static final int KOTI_ALARM_AREA_TYPE				     = 654;
    
    /**
     * The KOTI codes cover 650–659 but are declared out of numeric order, with 654 and 656 placed
     * away from their neighbours.
     */
    static final int KOTI_FLOOR_TYPE				 		 = 650;
    static final int KOTI_IP_CAM_NAME_TYPE				     = 652;
    static final int KOTI_APARTMENT_CFG_TYPE				 = 653;
    static final int KOTI_MOBILE_NUM_TYPE					 = 655;
    static final int KOTI_ALARM_TIME_TYPE					 = 657;
    static final int KOTI_PASSWORD_TYPE						 = 658;
    static final int KOTI_RTSP_CONG_TYPE					 = 659;
    static final int KOTI_SYSINFO_TYPE						 = 656;   
    static final int KOTI_ROOM_TYPE				 			 = 651;
 
	static final int MINGJING_CONFIG_TYPE                    = 690;
	
	
	/// 设备状态信息
    static final int DEV_SYSTEM_INFO_GENERAL				= 10;		///< 设备的基本信息(设备类型,序列号,硬件特征,版本)
    static final int DEV_SYSTEM_INFO_DEV_TYPE				= 1;		///< 设备类型
    static final int DEV_SYSTEM_INFO_PLATFORM		        = 21;		///< 平台信息
    static final int DEV_SYSTEM_INFO_DISKINFO	            = 50;		///<  硬盘信息
    
    static final int DEV_SYSTEM_DST_TIME                    = 53;
    static final int DEV_SYSTEM_CHANNAME_CFG                = 56;
    static final int DEV_SYSTEM_VIDEO_OUT_OSD_CFG           = 54;
    static final int DEV_SYSTEM_OPRLOG                      = 60;                 ///< 操作日志
    static final int DEV_SYSTEM_QUERYLOG                    = 59;                 ///< 查询日志
    static final int DEV_SYSTEM_QUERY_REC_PIC               = 61;                   ///< 查询最近的录像的图片
    
    
    
    /// DSP参数相关
    static final int DEV_SYSTEM_INFO_VIDEOUT_CFG            = 48;		///<  输出信息
    static final int DEV_SYSTEM_INFO_TOUR_CFG               = 47;		///<  Tour信息
    static final int DEV_SYSTEM_INFO_SPLIT_MODE             = 45;		///<  分割模式信息
    static final int DEV_SYSTEM_INFO_SPLIT_COMBINE          = 46;		///<  分割组合信息
    static final int DEV_SYSTEM_INFO_DISPLAY_SPLIT          = 43;         ///<  显示信息
    static final int DEV_SYSTEM_INFO_DISPLAY_TOUR           = 44;         ///<  显示信息
    static final int DEV_SYSTEM_INFO_DSP_MASK               = 42;     ///< 掩码信息
    static final int DEV_SYSTEM_INFO_DSPCAP		            = 40;		///<  DSP的能力
    static final int DEV_SYSTEM_INFO_USER_AUTH		        = 39;		///<  开关机用户信息
    
   
    /**
     * Current time at 49 and the disk codes at 50–52 continue the numbering after the DSP block.
     */
    static final int DEV_SYSTEM_CUR_TIME					= 49;		/// 设备当前时间
    static final int DEV_SYSTEM_CTRL_DISKINFO				= 51;		///< 硬盘管理信息 set同上面get
           
    
    static final int DEV_SYSTEM_CTRL_DISKPARTION			= 52;		///< 硬盘分区信息 set同上面get  

    static final int DEV_SYSTEM_RECCTL_CFG                  = 55;
  
    
    /**
     * RTSP and the local and remote channel settings take 227–229, between the FTP codes 225–226
     * and auto-registration at 230.
     */
    static final int DEV_CFG_TYPE_NET_RTSP				    = 227;
  
    
    static final int DEV_CFG_TYPE_NET_LOCAL_CH_CFG			= 228;
    static final int DEV_CFG_TYPE_NET_REMOTE_CH_CFG			= 229;
    
    static final int DEV_CFG_TYPE_DECODE_EX			        = 224;
    
    
 ///网络
    static final int DEV_CFG_TYPE_NET_FTP_SERVER			= 225;	///< 获取和配置FTP服务器信息
    static final int DEV_CFG_TYPE_NET_FTP_APP_TIME			= 226;	///< 配置FTP定时抓拍实施计划表
    
    
   /// 无线参数
    static final int DEV_CONFIG_TYPE_WLAN					= 220;
   
    static final int DEV_CONFIG_TYPE_MAC					= 222;
    
    /**
     * The basic network configuration codes 200–210 are contiguous but declared out of order, with
     * 206 after 207.
     */
    static final int DEV_CONFIG_TYPE_NET					= 200;
    static final int DEV_CONFIG_TYPE_MAIL					= 201;
    static final int DEV_CONFIG_TYPE_PPPOE					= 202;
    static final int DEV_CONFIG_TYPE_DDNS					= 203;
    static final int DEV_CONFIG_TYPE_SNIFFER				= 204;
    static final int DEV_CONFIG_TYPE_FTP					= 205;
    
    
    
    static final int DEV_CONFIG_TYPE_LIMIT_BR				= 207;		///< 码流限制设备配置信息即远程设备
    
    static final int DEV_CONFIG_TYPE_NTP                    = 206;
    
    /// 黑白名单
    static final int DEV_CONFIG_TYPE_BLACKWHITE             = 209;

    /// 自动获取IP信息
    static final int DEV_CONFIG_TYPE_DHCP			       = 210;
    
    /// 云台控制
    static final int DEV_PTZ_PRESET_TYPE					= 500;
    static final int DEV_PTZ_TOUR_TYPE						= 501;
    static final int PTZ_QUERY_PRESET_TYPE					= 510;
    static final int PTZ_CLEAR_TOUR_TYPE				    = 516;
    static final int VIDEOUT_CFG_TV				            = 517;    
    static final int PTZ_RAW_DATA				            = 518;
    
    
    static final int DEV_CONFIG_TYPE_UPNP                  = 208; 
    
    /// 自动注册
	static final int DEV_CONFIG_TYPE_AUTOREG_EX			    = 230;
    static final int DEV_CONFIG_TYPE_KBD_TYPE              = 519;
    
    /// 相机
    static final int DEV_CONFIG_CAMERA		                = 231;	///< 查询相机的类型/适配器的类型
    static final int DEV_CONFIG_CAMERA_EXT		            = 232;	///< 查询相机的类型/适配器的类型
    
}
