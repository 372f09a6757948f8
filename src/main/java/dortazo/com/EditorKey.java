/*
 * Collects the string keys for stored configuration values as static fields, so every reader and
 * writer names a setting through the same constant.
 */
package dortazo.com;

//***********************************************************************************
//Class name: EditorKey 
//写入配置文件的关键字名。分别为：云台使用的串口号、视频的时长、视频分辨率、
//视频帧率、应用启动的时间、网络设备的ID、手机返回的分辨率。
//***********************************************************************************
public class EditorKey
{
	/**
	 * These fields are public, static and not final, so assigning a new string changes the key for
	 * all later lookups.
	 */
	public static String CONFIPTZ = "confiptz";			//写入配置文件的云台串口关键字
	public static String CONFIVIEWNAMBER = "confiviewnamber";//分窗数
	public static String CONFIVIDEOSIZE = "confivideosize";//视频分辨率
	public static String CONFIVIDEOTIME = "confivideotime";//视频帧率
	public static String APPINSTATIME = "time";			//应用启动时间
	public static String PREF_DEVICE_ID = "deviceID";	//写入配置文件的网络设备ID
	public static String PHONERES= "resphone";			//写入配置文件的手机屏幕分辨率	
	public static String AUTOCONNECT = "autoconnect";	//是否登陆时点击视频重新连接
	/**
	 * The four per-window arrays are indexed 0–3 while the key suffixes run 1–4, so index i
	 * selects the key ending in i+1, and an index of 4 or more throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String[] RECORDNAME = { "recordname1", "recordname2","recordname3", "recordname4" };
	public static String[] CHANNELID = { "channelid1", "channelid2","channelid3", "channelid4" };
	public static String[] ISRUNING = { "isruning1", "isruning2","isruning3", "isruning4" };
};
