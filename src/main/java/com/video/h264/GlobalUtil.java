/*
 * Holds process-wide static settings and shared buffers that other screens read and set directly:
 * reconnect and exit flags, playback file names, PTZ step and view count, the last video buffer,
 * an Activity list, and device-type feature switches. All start with the defaults shown here and
 * keep whatever value was last assigned.
 */
package com.video.h264;

import android.app.Activity;

import java.util.LinkedList;

import dortazo.com.RecordFile;

/**
 * 
 *用于程序全局变量、方法存放处，如果有必要，此类可做处理
 */
public class GlobalUtil 
{

	 public static boolean autoConnect=false;
	 /**
	  * Nine slots, indices 0 to 8, all empty until assigned.
	  */
	 public static String [] luxiangFile={"","","","","","","","",""};//0..3四个摄像机  4.5.6.7  8 , 回放变量
	 public static String date=""; 
	 
	 /**
	  * The five source codes 9, 8, 7, 4 and 10 are distinct, so one int can hold any of them.
	  */
	 public static int fromLoad = 9;              //表示从通告  在线  下载
	 public static int fromList = 8;              //表示从列表
	 public static int frompad = 7;               //表示从miniExitServlet
	 public static int fromInfo = 4;              //表示从设置
	 public static int fromPushServer = 10;       //表示推送
	 
	 /**用于（固定IP，动态IP）的获取值
	  *deviceMode=0为动态ip
	  *deviceMode=1为固定ip
	 */
	public static int deviceMode = 1;             
	
	/**用于的设备的上，下，左，右，运行取值*/
	public static int PTZstep = 4;               
	public static int viewNumber = 4;            //用于判断当前设备4画屏
	public static int videoSize = 100;
	public static int videoTime = 3;
	public static RecordFile recorFile =null;    //开机播放实体类
	/**
	 * Null until some caller stores a frame, so readers must check for null.
	 */
	public static byte[] videoBuf = null;        //实时视频，录像抓拍截图

	/**
	 * 下面的参数增加网络侦听等新功能
	 */
	public static LinkedList <Activity>list = null;
	public static boolean NormalExit = false;					//正常退出标志(在推送展示的页面正常退出标志，不去做处理)配合推送用
	public static String push_IDPrefix = "RSee";				//推送连接id推送的前缀标志
	
				// OVS设备类型特殊功能控制
	/**
	 * 服务器需要给开关机信号OVCS参数配置
	 * OVSIChannelConfig OVSITalk 所有的OVCS设备命令字需要去掉，否则会重复
	 */
	public static boolean OVSIChannelConfig = false;               	//OVCS远程设备
	/**
	 * Of the OVSI switches, only this one starts true.
	 */
	public static boolean OVSILocalConfig = true;                	//OVCS本地设备
	public static boolean OVSIRemoteConfig = false;                	//用于OVSI远程设备
 	public static boolean OVSITalk = false;                    		//用于OVSI板卡是否有对讲
	public static boolean OVSIRemoteRecord = false;					//用于播放远程回放
	public static boolean OVSIAlarmConfig = false;	    			//用于远程警告参数配置
	public static boolean OVSIMoreStream = false;					//多码流默认第一个码流主流，第二个码流辅流
	public static boolean isHasChannelCount = true;					//多画面阵列是否显示通道号
	public static boolean OVSCHANGE = false;						//远程设置参数后是否重启设备(所有OV设备(SBOX,NVR设备参数设置自动重启默认false))
	public static boolean OVSAUTOCONNECT = false;					//用于判断是否需要自动重连(在不同的链接方式所采用的是不一样的,需要进行区分)
}
