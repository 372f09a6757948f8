/*
 * Parses the 10-byte open-channel-video reply: a 2-byte result, then two 4-byte ints, all
 * little-endian.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Open-channel-video reply body, 10 bytes like TLV_V_AddChannelStreamResponse: result 2 (1 = success),
 * currentChannelMask 4, reserve 4.
 */
class TLV_V_ChannelVideoResponse {
	short result;
	int currentChannelMask;
	int reserve;

	public static int GetStructSize() {
		return 10;
	}

	public static TLV_V_ChannelVideoResponse deserialize(byte[] data, int iReadBefore) throws IOException {
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data, iReadBefore, data.length - iReadBefore));
		TLV_V_ChannelVideoResponse daHead = new TLV_V_ChannelVideoResponse();
		MyUtil m_util = new MyUtil();
		byte[] testbyte = new byte[4];
		// Only 2 bytes go into the 4-byte testbyte, and bytes2short reads just those.
		dis.read(testbyte, 0, 2);
		daHead.result = m_util.bytes2short(testbyte);
		// This read overwrites all 4 bytes, so nothing of the result is left. A mask of 0x5
		// arrives as 05 00 00 00, with bits 0 and 2 set.
		dis.read(testbyte, 0, 4);
		daHead.currentChannelMask = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0, 4);
		daHead.reserve = m_util.bytes2int(testbyte);
		dis.close();
		return daHead;
	}
}
