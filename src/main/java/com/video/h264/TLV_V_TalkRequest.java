/*
 * Encodes the 8-byte talk request. deviceId goes through MyUtil.int2bytes and ChangeByteOrder,
 * then action and the 3 reserve bytes are written unchanged.
 */
package com.video.h264;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** Talk request body, 8 bytes: deviceId 4, action 1, reserve 3. */
class TLV_V_TalkRequest {
	int deviceId;
	byte action;
	byte[] reserve = new byte[3];

	public static int GetStructSize() {
		return 8;
	}

	public byte[] serialize() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		MyUtil m_util = new MyUtil();
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(deviceId), 4), 0, 4);
		dos.writeByte(action);
		// reserve must hold at least 3 bytes, or write throws IndexOutOfBoundsException.
		dos.write(reserve, 0, 3);
		baos.close();
		dos.close();
		return baos.toByteArray();
	}
}
