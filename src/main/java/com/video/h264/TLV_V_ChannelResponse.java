/*
 * Parses the 4-byte channel switch reply from data at iReadBefore.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/** Channel switch reply body (TLV 65), 4 bytes: result 2 (1 = success), currentChannel 1, reserve 1. */
class TLV_V_ChannelResponse {
	short result;
	byte currentChannel;
	byte reserve;

	public static int GetStructSize() {
		return 4;
	}

	public static TLV_V_ChannelResponse deserialize(byte[] data, int iReadBefore) throws IOException {
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data, iReadBefore, data.length - iReadBefore));
		TLV_V_ChannelResponse daHead = new TLV_V_ChannelResponse();
		MyUtil m_util = new MyUtil();
		byte[] testbyte = new byte[2];
		dis.read(testbyte, 0, 2);
		// Wire bytes 01 00 give result 1, the success value.
		daHead.result = m_util.bytes2short(testbyte);
		// readByte throws EOFException when the data ends before this byte, while read just
		// returns fewer bytes.
		daHead.currentChannel = dis.readByte();
		daHead.reserve = dis.readByte();
		dis.close();
		return daHead;
	}
}
