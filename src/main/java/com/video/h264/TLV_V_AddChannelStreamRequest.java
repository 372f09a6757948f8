/*
 * Serializes the 8-byte add-channel-stream body, with the mask first in little-endian order.
 */
package com.video.h264;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Add-channel-stream body, 8 bytes: channelMask 4 (low 32 bits, as TLV_V_AddChannelStreamResponse
 * carries it), dataType 1, reserve 3.
 */
class TLV_V_AddChannelStreamRequest {
	long channelMask;
	byte dataType;
	byte[] reserve = new byte[3];

	public static int GetStructSize() {
		return 8;
	}

	public byte[] serialize() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		MyUtil m_util = new MyUtil();
		// The cast keeps only the low 32 bits, so a mask of 0x100000005 is sent as 05 00 00 00.
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes((int) channelMask), 4), 0, 4);
		dos.writeByte(dataType);
		// reserve needs at least 3 bytes, or this write throws IndexOutOfBoundsException.
		dos.write(reserve, 0, 3);
		baos.close();
		dos.close();
		return baos.toByteArray();
	}
}
