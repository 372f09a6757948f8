/*
 * Serializes the 8-byte alarm control body: a little-endian device id followed by four single
 * bytes.
 */
package com.video.h264;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** Alarm control body, 8 bytes: deviceId 4, channel, command, mode, reserve 1 each. */
class TLV_V_AlarmControl {
	int deviceId;
	byte channel;
	byte command;
	byte mode;
	byte reserve;

	public static int GetStructSize() {
		return 8;
	}

	public byte[] serialize() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		MyUtil m_util = new MyUtil();
		// deviceId is the only multi-byte field; 0x0A0B0C0D goes out as 0D 0C 0B 0A.
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(deviceId), 4), 0, 4);
		// writeByte keeps the low 8 bits of each value and writes the bytes in field order.
		dos.writeByte(channel);
		dos.writeByte(command);
		dos.writeByte(mode);
		dos.writeByte(reserve);
		baos.close();
		dos.close();
		return baos.toByteArray();
	}
}
