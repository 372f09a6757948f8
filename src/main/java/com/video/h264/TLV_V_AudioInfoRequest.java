/*
 * Serializes the 8-byte audio info body, with checksum and time in little-endian order.
 */
package com.video.h264;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** Audio info body, 8 bytes: channelId 1, reserve 1, checksum 2, time 4. */
class TLV_V_AudioInfoRequest {
	byte channelId;
	byte reserve;
	short checksum;
	int time;

	public static int GetStructSize() {
		return 8;
	}

	public byte[] serialize() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		MyUtil m_util = new MyUtil();
		dos.writeByte(channelId);
		dos.writeByte(reserve);
		// short2bytes yields 2 bytes high first, and ChangeByteOrder with len 2 swaps them, so
		// checksum 0x1234 goes out as 34 12.
		dos.write(m_util.ChangeByteOrder(m_util.short2bytes(checksum), 2), 0, 2);
		// time fills bytes 4 to 7.
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(time), 4), 0, 4);
		baos.close();
		dos.close();
		return baos.toByteArray();
	}
}
