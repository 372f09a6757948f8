package com.video.h264;

class RTSP_SET
{
	/***************************RTSP参数配置************************************/
	short 					usEnable;			/*<是否启动多播*/
	IPADDR	                stMulticastIp;		/*<广播地址*/
	short 					usListernPort;			/*监听端口号*/
	short					usUdpStartPort;			/*UDP起使端口*/
	short 					usUdpPortNum;			/*UDP端口个数*/
	short 					usPort;					/*RTSP端口号*/
	/**
	 * The 33 reserved shorts occupy 66 bytes, and every port field is a signed short.
	 */
	short	      			usReserve[]=new short[33];				/*保留值，为以后扩充做准备*/
}
