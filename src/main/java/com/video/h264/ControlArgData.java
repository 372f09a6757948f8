/*
 * Builds the 16-byte PTZ argument block that follows a PTZ request. Each of the four ints is
 * written little-endian through MyUtil.
 */
package com.video.h264;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * PTZ arguments written after TLV_V_PTZControlRequest: four 4-byte ints, 16 bytes, the size the
 * request's size field announces.
 */
class ControlArgData {
	int arg1;
	int arg2;
	int arg3;
	int arg4;

	public static int GetStructSize() {
		return 16;
	}

	public byte[] serialize() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		MyUtil m_util = new MyUtil();
		// int2bytes gives the high byte first and ChangeByteOrder reverses it, so arg1 =
		// 0x01020304 goes out as 04 03 02 01.
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(arg1), 4), 0, 4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(arg2), 4), 0, 4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(arg3), 4), 0, 4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(arg4), 4), 0, 4);
		// Closing a ByteArrayOutputStream has no effect, so toByteArray still returns all 16
		// bytes.
		baos.close();
		dos.close();
		return baos.toByteArray();
	}
}
