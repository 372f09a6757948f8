/*
 * Defines the four play-control command codes, numbered 1 to 4 in start, pause, resume, stop
 * order.
 */
package dortazo.com;

/**播放控制命令，定义从客户端点发出的播放请求对应的命令类型。*/
class OWSP_PlayCommand {  	
	final static int PlayCommandStart       = 1;    // 开始播放 
	final static int PlayCommandPause       = 2;    // 暂停播放  
	final static int PlayCommandResume      = 3;    // 重新开始暂停的播放    
	final static int PlayCommandStop        = 4;    // 停止播放
}
