/*
 * Serializes the 56-byte login body at fixed offsets.
 */
package com.video.h264;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Login body of the 3.7 protocol, 56 bytes: userName 32, password 16 (both 0-terminated),
 * deviceId 4, flag 1, channel 1, reserve 2.
 */
class TLV_V_LoginRequest {
	byte[] userName = new byte[32];
	byte[] password = new byte[16];
	int deviceId;
	byte flag;
	byte channel;
	byte[] reserve = new byte[2];

	public static int GetStructSize() {
		return 56;
	}

	public byte[] serialize() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		MyUtil m_util = new MyUtil();
		// userName and password go out raw at fixed widths, so the arrays must hold at least 32
		// and 16 bytes, with the text 0-terminated inside them.
		dos.write(userName, 0, 32);
		dos.write(password, 0, 16);
		// deviceId sits at offset 48, little-endian.
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(deviceId), 4), 0, 4);
		dos.writeByte(flag);
		dos.writeByte(channel);
		dos.write(reserve, 0, 2);
		baos.close();
		dos.close();
		return baos.toByteArray();
	}
}
