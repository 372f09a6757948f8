package com.video.h264;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Login body of the 5.0 protocol, 64 bytes: encryptType 4, userName 32, password 16, deviceId 4,
 * flag 1, streamMode 1, dataType 1, reserve 1, channelMask 4 (the low 32 bits, as the replies
 * carry channel masks).
 */
class TLV_V_LoginRequestEx {
	int encryptType;
	byte[] userName = new byte[32];
	byte[] password = new byte[16];
	int deviceId;
	byte flag;
	byte streamMode;
	byte dataType;
	byte reserve;
	long channelMask;

	public static int GetStructSize() {
		return 64;
	}

	public byte[] serialize() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		MyUtil m_util = new MyUtil();
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(encryptType), 4), 0, 4);
		dos.write(userName, 0, 32);
		dos.write(password, 0, 16);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(deviceId), 4), 0, 4);
		dos.writeByte(flag);
		dos.writeByte(streamMode);
		dos.writeByte(dataType);
		dos.writeByte(reserve);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes((int) channelMask), 4), 0, 4);
		baos.close();
		dos.close();
		return baos.toByteArray();
	}
}
