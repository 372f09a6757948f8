package com.video.h264;

/**
 * 网络报警输出联动结构
 *
 */
class EVENT_HANDLER_NET 
{ 
   // 每一通道可设定9种联动动作。
   // 若联动录象动作，则：
   //     1。若用户在录象计划中已录象，则该报警类型不能再触发录象；
   //     2。若该报警类型已触发录象，而该时间段在录像计划中没有录像，则录像状态由RecordLastDur设定，时长为RecordLatch。
   int bMessage; ///< 通信上报(网络,RS232)。
   int bBeep; ///< 蜂鸣
   int bVoice; ///< 语音提示
   int bTip; ///< 屏幕提示
   int bMail; ///< 是否发送邮件
   int bLog;  ///< 是否写日志

   int bAlarmOutEn; ///< 是否报警输出
   /**
    * This is a bitmask. For example, 0x5 sets the two lowest bits and selects two outputs.
    */
   int dwAlarmOut; ///< 报警输出端口,报警触发的输出通道,为1表示该端号报警输出, 二进制位表示
   //! 每一报警输出口最长输出时间(从不定制~300秒)
   int iAOLatch;
   int bSnapEn;	///< 是否抓图
   int dwSnapShot; ///< 抓图的通道, 二进制中置1的位表示对应的通道进行抓图
   //! 抓图结束后录像的延时时间
   int iRecordLatch;
   
   int bRecordEn; ///< 是否录象
   int dwRecord; ///< 录象通道,报警触发的录象通道,为1表示该通道录象, 二进制位表示
   //! 报警录象延时时间
   int iEventLatch;

   // 是否上传FTP
   int bFTP;

   // 扩展联动属性
   int bMessagetoNet; ///< 上报消息到服务器
   int bMatrixEn;	///< 是否开启轮巡解码策略
   int dwMatrix;	///< 轮巡解码序号, 每个字节为一路通道，表示连接那个电视墙的哪一屏，多屏用;隔开，例如0x31  0x30;0x32   表示第一路接第0屏的1，2画面。0x31  0x30;0x31  0x39表示第一路接第0屏的1画面，第2路接第0屏的2画面。该配置在bMatrixEn设置为1时有效
														
														
   
   int bTourEn;		///< 是否轮巡功能启用
   int dwTour;		///< 轮巡通道
   int bPtzEn;		///< 预置点启用
   
   /**
    * The array holds 16 slots, and each stays null until a PTZ_LINK is stored in it.
    */
   PTZ_LINK PtzLink[] = new PTZ_LINK[16]; ///< 16路通道预置点号码

   int iWsName; ///< 布防字符串索引
   
   /**
    * Seven reserved ints, zero until set.
    */
   int dwReserved[] = new int[7];


}
