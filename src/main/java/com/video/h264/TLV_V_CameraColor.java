package com.video.h264;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Camera colour body, 12 bytes: deviceId 4, channel 1, contrast, brightness, hue, saturation,
 * sharpness 1 each, reserve 2 (reserve must keep at least 2 bytes).
 */
class TLV_V_CameraColor {
	int deviceId;
	byte channel;
	byte contrast;
	byte brightness;
	byte hue;
	byte saturation;
	byte sharpness;
	byte[] reserve = new byte[2];

	public static int GetStructSize() {
		return 12;
	}

	public byte[] serialize() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		MyUtil m_util = new MyUtil();
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(deviceId), 4), 0, 4);
		dos.writeByte(channel);
		dos.writeByte(contrast);
		dos.writeByte(brightness);
		dos.writeByte(hue);
		dos.writeByte(saturation);
		dos.writeByte(sharpness);
		dos.write(reserve, 0, 2);
		baos.close();
		dos.close();
		return baos.toByteArray();
	}
}
