package com.video.h264;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * PTZ request body of 8 bytes: deviceId 4, channel 1, cmdCode 1, size 2 (bytes of the
 * ControlArgData that follows, 0 when none does).
 */
class TLV_V_PTZControlRequest {
	int deviceId;
	byte channel;
	byte cmdCode;
	short size;

	public static int GetStructSize() {
		return 8;
	}

	public byte[] serialize() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		MyUtil m_util = new MyUtil();
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(deviceId), 4), 0, 4);
		dos.writeByte(channel);
		dos.writeByte(cmdCode);
		dos.write(m_util.ChangeByteOrder(m_util.short2bytes(size), 2), 0, 2);
		baos.close();
		dos.close();
		return baos.toByteArray();
	}
}
