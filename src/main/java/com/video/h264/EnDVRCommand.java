package com.video.h264;

/**
 * 命令码枚举
 * EnDVRCommand
 *
 */
 class EnDVRCommand 
{

	
	  /**
	   * Requests and answers share one number space, and they overlap. The answers reuse 0 and 1
	   * and also reuse the request codes 0x60, 0x61, 0x80..0x83, 0xcf, 0xd0 and 0xd1. A value
	   * alone therefore does not tell a request from an answer.
	   */
	  static final int REQ_SYSTEM_CONFIG=0; //system config
	  static final int SET_SYSTEM_CONFIG=1; //system config
	
	
	    static final int REQ_CTRL_FOCUS = 0x14; //< 控制：调焦设置						CTRL_FOCUS
	    static final int REQ_CTRL_PANTZ = 0x12; //< 控制：云台控制                        		CTRL_PTZ

	   // 设备控制(0x60~0x6F)
	    static final int REQ_DEVICE_CTRL = 0x60; //< 设备控制:用户管理密码修改               无数据包 权限值
	    static final int REQ_INFO_PROC = 0x61; //< 设备控制:升级过程中,数据长度为30byte 无数据包 升级信息
	    static final int REQ_TEST_DEVICE = 0x62; //< 设备测试类型:校准钟以及用于测试 无数据包 int nType权限,DateTime
	    static final int REQ_ALARM_STAT = 0x68; //< 报警状态请求
	    static final int REQ_DEVICE_QUERY = 0x82; //< 级联设备查询:校准钟以及用于测试,在一包中分多段返回  QueryDeviceInfos+(m_eType为10、20、30、40、41  DEM_DEVICE_SUCCESS+)DEMResultRecord
	    static final int REQ_SYSTEM_OPTQUERY = 0x83; //< 系统状态：停止所有UDP查询                         SystemOPTQueryinfos
	    static final int REQ_USER_SETNETRATE = 0x81; //< 用户登入后设置网络状态，请求数据为4个字节,每个字节对应一路视频流的网络状态，范围为 0~100
	    static final int REQ_USER_FORCEIFRAME = 0x80; //< 用户登入后强制请求I帧，无数据
		
	    static final int REQ_CTRL_ZOOM = 0x15; //< 控制：变倍控制
	    static final int REQ_CTRL_IMAGE = 0x16; //< 控制：图象控制			TabCtrlImage
	    static final int REQ_CTRL_MONSW = 0x17; //< 控制：监视通道切换                    无数据包 + cAct = 0 + chNum (1个字节)-- chNum 为 客户端总通道数
	    static final int REQ_CTRL_IRIS = 0x18; //< 控制：光圈控制					cAct = 0,1表示缩小、增大光圈
	    static final int REQ_CTRL_PRESET = 0x19; //< 控制：预置点                          CtrlPTZPreset
	    static final int REQ_CTRL_ALARM = 0x1a; //< 控制：警笛控制                        无数据包 + cAct = 1 bEnable = 1,表示警笛打开 = 0,表示警笛关闭
	    static final int REQ_CTRL_LAMP = 0x1b; //< 控制：灯光控制                        无数据包 + cAct = 0 + (0或1,表示灯光关闭或打开)
	    static final int REQ_CTRL_MENU = 0x1c; //< 控制：菜单控制

	   /**
	    * This is the only code here above 0xff; every other request and answer fits in one byte.
	    */
	   static final int INTERNAL_DEFAULT_OPERATION =0xff01; //internal  defalut oparation

	  // 通用请求(0x20~0x2F)

	    static final int REQ_COMM_SEND = 0x20; //< 通讯发送请求                            DEMCommSend+数据
	    static final int REQ_CTRL_RESET = 0x21; //< 复位请求                                 无数据包 + byReset = 1 系统 = 2 解码板

	    static final int REQ_DISK_PARAM = 0x22; //< 请求DSP端硬盘信息                        无数据包
	    static final int REQ_ALARM_INFO = 0x23; //< 报警信息读取与清除:是否已经清除报警     无数据包 + m_bClearAlarm = TRUE和m_iAlarmNo = -1,表示清除所有报警 m_bClearAlarm = TRUE和m_iAlarmNo != -1,表示清除m_iAlarmNo的报警 m_bClearAlarm = FALSE和m_iAlarmNo = -1,表示查看所有的报警 m_bClearAlarm = FALSE和m_iAlarmNo != -1,表示查看对应的报警
	    /**
	     * 0x1d comes back again as ACK_REQ_AUDIO_DATA.
	     */
	    static final int REQ_SEND_AUDIO = 0x1d; //< 语音对讲请求包
	    static final int REQ_MODE_XCHGE = 0x1e; //< 解码输出组合模式切换请求                        DEMXchgeDimode

	    static final int REQ_SEND_TXMOD = 0x1f; //< 通讯方试设置请求(是否校验) DSP_netSafeInfo

	    // 因为目前网络连接是DSP138的协议连接，而档次选择采用139的设备登入协议
	    // 因此将名字进行修改，也可是使用原来的定义
	    static final int REQ_UPDATE_LOGIN = 0x10; //< 用户登入                                UserStruct

	    static final int REQ_CONF_EXPORT = 0xf8; //< 参数配置导出
	    static final int REQ_VIDEO_START = 0x11; //< 视频请求

	    static final int REQ_SUB_CONN = 0xf1; //< 用于点击电视墙启动功能连接TVWall
	    static final int REQ_TEST_ONLY = 0xfe; //< 设备检测用(不发送数据)用于用户信息的校验

	    /**
	     * Its answer, ACK_HEART_BEAT, is 0xb1, which is 0xa1 + 0x10.
	     */
	    static final int REQ_HEART_BEAT = 0xa1; //< 心跳信号                                 无数据包 UTC时间
		static final int REQ_MODIFY_MAC = 0xd0; //< 修改MAC地址
	    static final int REQ_CONF_IMPORT= 0xf5; //参数配置导入
	    static final int  REQ_SET_DTIME=0x24;     //daylight time setting

	    /**
	     * ACK_LOGS_PARAM, ACK_CONF_PARAM, ACK_INFO_SYSTEM and ACK_CHAN_TITLE are these request
	     * codes plus 0x10 (0xa2 -> 0xb2). ACK_USER_PARAM is 0xb5 for 0xa6, and ACK_CTRL_SWTCH is
	     * 0xbe for 0xa9, so answer codes cannot be derived by adding 0x10.
	     */
	    static final int REQ_LOGS_PARAM  =    0xa2; //< 日志配置请求
		static final int REQ_CONF_PARAM  =    0xa3; //< DSP参数配置请求
	    static final int REQ_INFO_SYSTEM  =   0xa4; //< 信息查询
	    static final int REQ_RECD_QUERY   =   0xa5; //< 录像信息查询
	    static final int REQ_USER_PARAM   =   0xa6; //< 用户信息请求(其中包括设备升级)    UserStruct
	    static final int REQ_CHAN_TITLE   =   0xa8; //< 通道标题请求
	    static final int REQ_CTRL_SWTCH   =   0xa9; //< 开关控制
	    static final int REQ_FILE_ALARM   =   0xa7; //< 报警记录查询
	    static final int REQ_NET_KEYBOARD_CTRL = 0x98; //< 网络键盘控制                      NET_KEYBOARD_STATE
	    static final int REQ_BOARD_CTRL = 0x99;     //< 解码板控制                       NET_DEC_BOARD_CTRL
	//////////////////////////////////////////////////////////////////////////

		//////////////////////////////////////////////////////////////////////////
	// 以下接口为用于微硬盘录像机扩展的回放、控制等接口

	    static final int REQ_BIOS_UPDAT   =   0xc7; ////<升级控制UserStruct
	    static final int REQ_CHAN_UPDAT   =   0xc6; ////<通道、国家标准升级

	    /**
	     * The stated payload is 27 * 1029 * 2 = 55,566 bytes.
	     */
	    static final int REQ_FONT_UPDAT   =   0xc8; ////<27*27 字模库更新 无数据包 + 27*1029*2字节的24*24BIN文件

	    static final int REQ_RECD_DOWN    =   0xcb; ////< 录像透明传输
	    static final int REQ_RECD_PLAY    =   0xc2; ////< 录像文件下载
	    static final int REQ_USER_UPDAT   =   0xc4; ////< 设备升级前确认用户权限
	    static final int REQ_CTRL_PLAY    =   0xca; ////< 录像回放控制
	    static final int REQ_PLAY_STOP    =   0xc9; ////< 视频后台停止                                                                无数据包 + chNum(1个字节,停止某一路回放) chNum = 0xff,表示停止所有视频

	    static final int REQ_PLAY_PAUSE   =   0xcc; ////< 视频后台暂停                                                                无数据包 + chNum(1个字节,暂停某一路回放) + 暂停时间

	    /**
	     * 0xc0 is also used as ACK_SEND_AUDIO below.
	     */
	    static final int REQ_AUDIO_DATA   =   0xc0; ///< 语音数据
	    static final int REQ_CONF_UPDAT   =   0xc1; ///< 配置更新
	    static final int REQ_PLAY_ALERT   =   0xc3; ///< 报警语音

	    static final int REQ_CTRL_RECRD   =   0xc5; ////< 本地录像                                                                无数据包 + m_Data = TRUE 开始本地录像 = FALSE 停止本地录像



	    static final int REQ_CHAN_COLOR   =   0xcf; ////< 通道色彩设置(四分割画面)

	    static final int REQ_USER_LOGIN   =   0x0a; ////< 用户登入

	//////////////////////////////////////////////////////////////////////////

	    static final int REQ_PROT_TITLE    =  0xcd; ////<主协议标题设置

	    static final int REQ_AUTO_REGISTER  = 0xd1; ///<自动注册
	    static final int REQ_MODE_FOCUS     = 0x13; ///<用户登入后聚焦(后台主画面聚焦)

	//////////////////////////////////////////////////////////////////////////
    //用于动作消息的返回
    //应答	
    static final int ACK_USER_FORCEIFRAME	= 0x80;	 ///< I帧	无数据包
	
    static final int ACK_USER_SETNETRATE	= 0x81;	 ///<	网络命令返回 NA
    static final int ACK_DEVICE_QUERY		= 0x82;	 ///<	级联设备查询 NA
    static final int ACK_SYSTEM_OPTQUERY	= 0x83;	 ///<	系统状态 NA
    /**
     * Written in decimal: 208 is 0xd0, the same value as REQ_MODIFY_MAC.
     */
    static final int ACK_MODIFY_MAC		= 208;                  ///<修改MAC地址  无数据


    static final int ACK_LOGS_PARAM    = 0xb2;        ///< 日志配置查询
    static final int ACK_CONF_PARAM    = 0xb3;		  ///< DSP参数配置应答
    static final int ACK_INFO_SYSTEM    = 0xb4;       ///< 信息查询
    static final int ACK_USER_PARAM    = 0xb5;        ///< 用户查询应答
    static final int  ACK_CTRL_SWTCH   = 0xbe;        ///< 开关控制

    static final int ACK_DEVICE_CTRL       = 0x60;    ///< 设备控制:用户管理密码修改      无数据包

    static final int ACK_CTRL_ROBED    = 0xbf;        ///< 监视灯光页面更新

    static final int ACK_SEND_AUDIO    = 0xc0;        ///< 发送语音数据


    static final int ACK_REQ_SYSTEM_CONFIG = 0x00; ///<系统配置查询成功
    static final int ACK_SET_SYSTEM_CONFIG = 0x01; ///<系统配置设置成功信息

    static final int ACK_DISK_PARAM    = 0xe1;        ///<硬盘信息
    static final int ACK_FILE_PARAM    = 0xe2;        ///<录像文件查询成功
    static final int ACK_FILE_RECRD    = 0xb6;        ///<录像查询成功
    static final int ACK_FILE_ALARM    = 0xb7;        ///<报警记录查询

     static final int ACK_USER_STATE     = 0xf0; ///<登出
     static final int ACK_HEART_BEAT     = 0xb1; ///<心跳信号
     static final int ACK_INFO_PROC    = 0x61;            ///< 设备控制:升级过程中

    //////////////////////////////////////////////////////////////////////////
    static final int ACK_BIOS_UPDAT    = 0xba;        ///<升级信息
    static final int ACK_USER_UPDAT    = 0xe5;        ///<用户升级UpdatResultRecords信息
    static final int ACK_RECD_PLAY     = 0xbb;        ///<录像播放
    /**
     * A request code declared among the answers. Its value 0xbc falls in the 0xb0..0xbf range the
     * answers use, and no answer here takes 0xbc.
     */
    static final int REQ_VIDEO_STOP     = 0xbc; ///<视频停止
    static final int ACK_SOCK_TEST     = 0xbd;        ///<socket_connect_test
    static final int ACK_FONT_UPDAT    = 0xb9;        ///<字库升级

    ///< 扩展
    ////////////////////////////////////////////////////////////////////////////////
    static final int ACK_ERROR_RET      = 0xee; ///<错误返回
    static final int ACK_CONF_IMPORT      = 0xfb; ///<参数配置导入数据
    static final int ACK_STAT_ALARM    = 0xe3;        ///<主动返回报警信息
        static final int ACK_SEND_TXMOD    = 0xe0;        ///<更改通讯设置
        static final int ACK_PROT_TITLE    = 0xe4;        ///<协议设备标题返回

    static final int ACK_AUTO_REGISTER  =0xd1;      ///<设备信息回报
    static final int ACK_CHAN_COLOR    = 0xcf;      ///<通道色彩设置(四分割画面)


    static final int ACK_USER_LOGIN     = 0xb0; ///<登入成功

    static final int ACK_INFO_NORMAL      = 0x64;        ///< 客户端提示信息(有些信息为错误提示)


    /**
     * This is REQ_ALARM_STAT (0x68) plus one.
     */
    static final int ACK_ALARM_STAT    = 0x69;        ///< 客户端通道报警信息(单独一个用来返回报警信息)
    static final int ACK_REQ_AUDIO_DATA  = 0x1D; ///<语音数据查询成功

   static final int ACK_CHAN_TITLE    = 0xb8;        ///<通道信息

   static final int ACK_CHAN_MONIT_EX         = 0xf2; ///<通道信息扩展
   static final int ACK_CONF_EXPORT           = 0xf6; ///<参数配置导出
   static final int ACK_SEND_MESSAGE   = 0x66;
   
}
