/*
 * Encodes the 180-byte record configuration. serialize writes deviceId through MyUtil's int2bytes
 * and ChangeByteOrder, then the single-byte fields and the 7×24 schedule in order.
 * TLV_V_RecordResponse reads the same layout back.
 */
package com.video.h264;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Record config body, 180 bytes: deviceId 4, channel, fps, quality, audio 1 each, schedule 7 days
 * of 24 hours (168), mode, resolution, bitrate, reserve 1 each.
 */
class TLV_V_Record {
	int deviceId;
	byte channel;
	byte fps;
	byte quality;
	byte audio;
	byte[][] schedule = new byte[7][24];
	byte mode;
	byte resolution;
	byte bitrate;
	byte reserve;

	public static int GetStructSize() {
		return 180;
	}

	public byte[] serialize() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		MyUtil m_util = new MyUtil();
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(deviceId), 4), 0, 4);
		dos.writeByte(channel);
		dos.writeByte(fps);
		dos.writeByte(quality);
		dos.writeByte(audio);
		// Writes one day at a time, 24 hour bytes each, for 4 + 4 + 168 + 4 = 180 bytes. Each row
		// must hold at least 24 bytes, or write throws IndexOutOfBoundsException.
		for (int i = 0; i < 7; i++) {
			dos.write(schedule[i], 0, 24);
		}
		dos.writeByte(mode);
		dos.writeByte(resolution);
		dos.writeByte(bitrate);
		dos.writeByte(reserve);
		baos.close();
		dos.close();
		return baos.toByteArray();
	}
}
