package dortazo.com;

import com.video.h264.MEDIA_FORMAT;

/**
 * 码流转换信息
 * **/
class NET_ENCODE {
	MEDIA_FORMAT dstFmt;        //要转换成的视频编码格式
	/**
	 * iChannel and iSteamIndex together pick the source stream to convert.
	 */
	int iChannel;       //转换搜到的通道号
	int iSteamIndex;     //转换搜到流的索引码 0：主码流 1：副码流
}
