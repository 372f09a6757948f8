/*
 * Lists the command codes exchanged with the DVR as plain int constants, named REQ_ for requests
 * and ACK_ for replies. All but one value fit in a single byte from 0x00 to 0xFE, and one internal
 * code lies above that range. Several requests and their replies share the same number. Code
 * handling a message must therefore know its direction, because the value alone does not tell a
 * request from a reply.
 */
package dortazo.com;

//***********************************************************************************
// Enum name: EnDVRCommand
//***********************************************************************************
class EnDVRCommand {

	/* 终端通讯命令请求 */
	static final int REQ_SYSTEM_CONFIG      =                    0x00;   ///< 获取系统配置信息请求 
	/**
	 * Together with REQ_SYSTEM_CONFIG above, the values 0x00 and 0x01 are reused by
	 * ACK_REQ_SYSTEM_CONFIG and ACK_SET_SYSTEM_CONFIG.
	 */
	static final int SET_SYSTEM_CONFIG      =                    0x01;   ///< 设置系统配置信息请求
	static final int REQ_SET_DTIME          =                    0x24;   ///< 设置系统时间
	
	
	/**
	 * Many playback and recording commands sit in 0xC1–0xCF, declared in no numeric order.
	 */
	static final int REQ_CTRL_RECRD         =                       0xC5;   ///< 终端录像控制 
	static final int REQ_RECD_DOWN          =                       0xCB;   ///< 录像数据回放控制
	static final int REQ_PLAY_PAUSE         =                       0xCC;   ///< 录像数据回放暂停用户请求
	static final int REQ_PLAY_STOP          =                       0xC9;
	static final int REQ_PLAY_ALERT         =                       0xC3;
	static final int REQ_CHAN_TITLE         =                       0xA8;   ///< 通道参数设置/回显
	static final int REQ_CONF_PARAM         =                       0xA3;   ///< 偏差参数设置或回显
	static final int REQ_CONF_UPDAT         =                       0xC1;
	static final int REQ_FILE_ALARM         =                       0xA7;   ///< 报警文件请求
	static final int REQ_INFO_SYSTEM        =                       0xA4;
	static final int REQ_CTRL_PLAY          =                       0xCA;  ///< 视频文件播放控制请求
	
	static final int REQ_CTRL_SWTCH         =                       0xA9;
	/**
	 * Query and parameter requests use 0xA1–0xA9. Their replies often add 0x10, as with 0xA1 and
	 * ACK_STAT_QUERY 0xB1, but not always, so a reply has to be looked up by name rather than
	 * computed.
	 */
	static final int REQ_STAT_QUERY         =                       0xA1;   ///< 请求获取当前系统状态指令字
	/**
	 * Camera, lens and menu requests use each value from 0x11 to 0x1F exactly once.
	 */
	static final int REQ_CTRL_MENU          =                       0x1C;   ///< OSD菜单控制
	static final int REQ_CTRL_IMAGE         =                       0x16;   ///< 视频矩阵/图像控制
	static final int REQ_CTRL_ALARM         =                       0x1A;   ///< 报警控制
	static final int REQ_CONF_EXPORT        =                       0xF8;   ///< 配置导出
	static final int REQ_PROT_TITLE         =                       0xCD;   ///< 远程重放串号注册
	static final int REQ_CHAN_UPDAT         =                       0xC6;
	static final int REQ_CHAN_COLOR         =                       0xCF;
	static final int REQ_CTRL_LAMP          =                       0x1B;
	
	
	static final int REQ_BOARD_CTRL         =                       0x99;   ///< 板卡控制
	/**
	 * The login reply ACK_USER_LOGIN is 0xB0 and does not follow from 0x0A.
	 */
	static final int REQ_USER_LOGIN         =                       0x0A;   ///< 请求用户登录
	static final int REQ_NET_KEYBOARD_CTRL  =                       0x98;   ///< 网络键盘控制
	static final int REQ_CTRL_PRESET        =                       0x19;   ///< 终端预置点控制请求
	static final int REQ_CTRL_PANTZ         =                       0x12;   ///< 三维控制镜头及云台请求
	/**
	 * 0x1D is also ACK_REQ_AUDIO_DATA, so audio traffic in both directions carries the same code.
	 */
	static final int REQ_SEND_AUDIO         =                       0x1D;   ///< 发送音频数据
	static final int REQ_CTRL_RESET         =                       0x21;
	static final int REQ_SUB_CONN           =                       0xF1;   ///< 复位(重连操作)通信控制命令请求
	static final int REQ_CONF_IMPORT        =                       0xF5;   ///< 配置导入
	static final int REQ_CTRL_ZOOM          =                       0x15;   ///< 变倍控制请求
	static final int REQ_CTRL_FOCUS         =                       0x14;   ///< 聚焦点控制请求
	static final int REQ_MODE_FOCUS         =                       0x13;   ///< 控制模式聚焦请求
	static final int REQ_RECD_QUERY         =                       0xA5;   ///< 录像查询请求
	static final int REQ_MODE_XCHGE         =                       0x1E;   ///< 通道动态串号信息
	/**
	 * 0xFE is the largest one-byte command value in the class.
	 */
	static final int REQ_TEST_ONLY          =                       0xFE;   ///<回路测试
	static final int REQ_BIOS_UPDAT         =                       0xC7;   ///< 系统文件管理
	/**
	 * 0xD0 and 0xD1 are shared with ACK_MODIFY_MAC and ACK_AUTO_REGISTER.
	 */
	static final int REQ_MODIFY_MAC         =                       0xD0;   ///< 修改MAC地址
	static final int REQ_AUTO_REGISTER         =                    0xD1;   ///< 自动注册
	static final int REQ_RECD_PLAY          =                       0xC2;   ///< 录像回放请求
	static final int REQ_COMM_SEND          =                       0x20;   ///< 串口数据传输请求
	
	static final int REQ_FONT_UPDAT         =                       0xC8;
	static final int REQ_CHAN_SWTCH         =                       0x11;
	static final int REQ_LOGS_PARAM         =                       0xA2;   ///< 日志查询请求
	static final int REQ_ALARM_INFO         =                       0x23;   ///< 报警信息返回请求
	static final int REQ_SEND_TXMOD         =                       0x1F;   ///< 视频发送方式请求
	static final int REQ_UPDATE_LOGIN         =                   0x10;   ///< 升级登陆服务请求
	static final int ACK_STAT_ALARM         =                       0xE3;   ///< 报警状态应答
	static final int ACK_USER_UPDAT         =                       0xE5;   ///< 用户更新应答
	static final int ACK_SOCK_TEST          =                       0xBD;
	static final int ACK_CHAN_MONIT         =                       0xBC;
	static final int ACK_CHAN_MONIT_EX      =                       0xF2;
	static final int ACK_REQ_AUDIO_DATA     =                       0x1D;
	//静态固定定义
	//变长变量
	static final int REQ_DISK_PARAM         =                       0x22;   ///< 硬盘管理设置/回显请求
	/**
	 * Its reply ACK_USER_PARAM is 0xB5, which is not 0xA6 + 0x10.
	 */
	static final int REQ_USER_PARAM        =                        0xA6;   ///< 用户管理设置/回显请求
	//状态型
	//变长变量
	
	static final int ACK_REQ_SYSTEM_CONFIG  =                       0x00;     ///< 当前系统配置信息查询应答
	static final int ACK_SET_SYSTEM_CONFIG  =                       0x01;     ///< 设置系统配置信息应答
	/**
	 * 0xB2 = REQ_LOGS_PARAM 0xA2 + 0x10; the same offset links 0xA3/0xB3, 0xA4/0xB4, 0xA7/0xB7 and
	 * 0xA8/0xB8.
	 */
	static final int ACK_LOGS_PARAM         =                       0xB2;     ///< 日志查询应答
	static final int ACK_ERROR_RET          =                       0xEE;     ///< 错误应答返回
	/**
	 * The export and import replies 0xF6 and 0xFB do not follow from the requests 0xF8 and 0xF5.
	 */
	static final int ACK_CONF_EXPORT        =                       0xF6;     ///< 配置导出应答
	static final int ACK_CONF_PARAM         =                       0xB3;   ///< 偏差参数设置或回显
	static final int ACK_AUTO_REGISTER      =                       0xD1;   ///< 自动注册应答
	static final int ACK_MODIFY_MAC         =                       0xD0;   ///< 修改MAC地址应答
	static final int ACK_RECD_PLAY          =                       0xBB;   ///< 终端录像控制 也是远程重放串号注册  
	static final int ACK_CONF_IMPORT        =                       0xFB;   ///< 配置导入应答
	static final int ACK_CHAN_TITLE         =                       0xB8;   ///< 通道参数设置/回显
	/**
	 * Same value 0xCF as REQ_CHAN_COLOR.
	 */
	static final int ACK_CHAN_COLOR         =                       0xCF;
	static final int ACK_INFO_SYSTEM        =                       0xB4;     ///< 当前系统配置信息查询应答
	static final int ACK_USER_PARAM         =                       0xB5;     ///< 用户管理设置/回显应答
	static final int ACK_FILE_RECRD         =                       0xB6;
	static final int ACK_FONT_UPDAT         =                       0xB9;
	static final int ACK_BIOS_UPDAT         =                       0xBA;
	static final int ACK_CTRL_ROBED         =                       0xBF;
	static final int ACK_SEND_TXMOD         =                       0xE0;
	static final int ACK_DISK_PARAM         =                       0xE1;
	static final int ACK_FILE_PARAM         =                       0xE2;
	static final int ACK_PROT_TITLE         =                       0xE4;
	/**
	 * 0x64 is decimal 100.
	 */
	static final int ACK_INFO_NORMAL        =                       0x64;
	
	
	//状态型
	//变长变量
	
	static final int ACK_FILE_ALARM         =                       0xB7;   ///< 报警文件应答
	/**
	 * Reply to REQ_CTRL_SWTCH 0xA9; 0xBE is not 0xA9 + 0x10.
	 */
	static final int ACK_CTRL_SWTCH         =                       0xBE;
	static final int ACK_STAT_QUERY         =                       0xB1;   ///< 请求获取当前系统状态指令字应答
	static final int ACK_USER_LOGIN         =                       0xB0;   ///< 用户登录应答
	static final int ACK_USER_STATE      =                           0xF0;
	
	/* 不管设备是什么状态，立即作用的请求命令 */
	static final int INTERNAL_DEFAULT_OPERATION = 0x0000ff01;   ///< 内部协议--返回默认操作
	
	/* 98) 终端强制I帧设置请求 */
	static final int REQ_USER_FORCEIFRAME      =                   0x80;   ///< 终端强制I帧设置请求
	static final int ACK_USER_FORCEIFRAME      =                   0x80;   ///< 终端强制I帧设置请求

	///99) 终端码流传输类型设置请求
	static final int REQ_USER_SETNETRATE    =                           0x81;   ///< 终端码流传输类型设置请求
	static final int ACK_USER_SETNETRATE    =                           0x81;   ///< 终端码流传输类型设置请求
	
	/* 定义设备命令 */
	/* 查询设备 */
	///101) 查询设备信息
	static final int REQ_DEVICE_QUERY                            =        0x82;   ///< 查询设备信息
	static final int ACK_DEVICE_QUERY                            =        0x82;   ///< 查询设备信息应答 

	///102) 系统配置项目选项查询请求
	static final int REQ_SYSTEM_OPTQUERY                         =        0x83;   ///< 系统配置项目选项查询请求
	static final int ACK_SYSTEM_OPTQUERY                         =        0x83;   ///< 系统配置项目选项查询请求应答

	/* 控制设备 */
	///103) 控制设备请求
	static final int REQ_DEVICE_CTRL                             =        0x60;   ///< 控制设备请求
	static final int ACK_DEVICE_CTRL                             =        0x60;	///< 控制设备应答 

	///104) 操作处理控制选项请求
	static final int REQ_INFO_PROC                               =        0x61;   ///< 操作处理控制选项请求
	static final int ACK_INFO_PROC                               =        0x61;   ///< 操作处理控制选项应答

	///105) 网络测试命令请求
	static final int REQ_TEST_DEVICE                             =        0x62;   ///< 网络测试命令请求

	/*对参数的设置*/
	///部分控制请求
	///109)语音对讲状态指令请求
	static final int REQ_AUDIO_DATA                           =            0xC0;   ///< 语音对讲状态指令请求
	static final int ACK_SEND_AUDIO                           =            0xC0;   ///< 语音对讲状态指令应答

	/**
	 * Unlike the shared pairs above, the alarm state reply 0x69 is one above its request 0x68.
	 */
	static final int REQ_ALARM_STAT                           =            0x68;   ///< 报警状态请求
	static final int ACK_ALARM_STAT                           =            0x69;   ///< 报警状态应答
	/**
	 * 0x66 has no matching request constant in this class.
	 */
	static final int ACK_SEND_MESSAGE                         =            0x66;   ///< 发送短消息应答


	/**
	 * The update request 0xC4 pairs with the earlier ACK_USER_UPDAT 0xE5.
	 */
	static final int REQ_USER_UPDAT                       =            0xC4;   ///< 用户更新指令请求
	static final int REQ_CTRL_IRIS          =              	   0x18;   ///< 光圈控制请求
		static final int REQ_CTRL_MONSW                          =         0x17;   ///< 监视矩阵控制请求/应答
};
