package com.video.h264;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Play-record body, 100 bytes: deviceId 4, fileName 64 (0-terminated), start time as seven
 * 4-byte ints (year, month, day, hour, minute, second, microsecond), channelId, mode, command,
 * reserve 1 each.
 */
class TLV_V_PlayRecordRequest {
	int deviceId;
	byte[] fileName = new byte[64];
	int Sm_year;
	int Sm_month;
	int Sm_day;
	int Sm_hour;
	int Sm_minute;
	int Sm_second;
	int Sm_microsecond;
	byte channelId;
	byte mode;
	byte command;
	byte reserve;

	public static int GetStructSize() {
		return 100;
	}

	public byte[] serialize() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		MyUtil m_util = new MyUtil();
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(deviceId), 4), 0, 4);
		dos.write(fileName, 0, 64);
		int[] time = { Sm_year, Sm_month, Sm_day, Sm_hour, Sm_minute, Sm_second, Sm_microsecond };
		for (int i = 0; i < time.length; i++) {
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(time[i]), 4), 0, 4);
		}
		dos.writeByte(channelId);
		dos.writeByte(mode);
		dos.writeByte(command);
		dos.writeByte(reserve);
		baos.close();
		dos.close();
		return baos.toByteArray();
	}
}
