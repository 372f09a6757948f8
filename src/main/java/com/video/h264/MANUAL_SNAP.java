package com.video.h264;

class MANUAL_SNAP {
	int Channel;
	int Count;

	// 传输方式 0-file 1-ftp 2-email 4-net
	byte acTransferNet;
	/**
	 * acTransferNet plus these 15 bytes make 16 bytes after the two ints.
	 */
	byte[] acRes = new byte[15];
}
