/*
 * Decodes the 16-byte extended frame header from data at iReadBefore. It reads two single bytes,
 * then checksum as 2 bytes, then frameIndex, time and dataSize as 4 bytes each, converted through
 * MyUtil.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Extended video frame info body, 16 bytes: the 12 of TLV_V_VideoFrameInfo (channelId 1,
 * reserve 1, checksum 2, frameIndex 4, time 4) and dataSize 4.
 */
class TLV_V_VideoFrameInfoEx {
	byte channelId;
	byte reserve;
	short checksum;
	int frameIndex;
	int time;
	int dataSize;

	public static int GetStructSize() {
		return 16;
	}

	public static TLV_V_VideoFrameInfoEx deserialize(byte[] data, int iReadBefore) throws IOException {
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data, iReadBefore, data.length - iReadBefore));
		TLV_V_VideoFrameInfoEx daHead = new TLV_V_VideoFrameInfoEx();
		MyUtil m_util = new MyUtil();
		byte[] testbyte = new byte[4];
		daHead.channelId = dis.readByte();
		daHead.reserve = dis.readByte();
		// The 4-byte scratch buffer gets only two bytes here, and the following 4-byte reads fill
		// it completely.
		dis.read(testbyte, 0, 2);
		daHead.checksum = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 4);
		daHead.frameIndex = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0, 4);
		daHead.time = m_util.bytes2int(testbyte);
		// dataSize sits at offset 12, right after the 12-byte TLV_V_VideoFrameInfo part.
		dis.read(testbyte, 0, 4);
		daHead.dataSize = m_util.bytes2int(testbyte);
		dis.close();
		return daHead;
	}
}
