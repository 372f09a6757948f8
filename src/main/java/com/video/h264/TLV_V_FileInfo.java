/*
 * Parses the 136-byte record file info body: a device id, a 64-byte name, sixteen little-endian
 * ints and a channel byte with padding.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Record file info body (TLV 335), 136 bytes: deviceId 4, fileName 64, length 4, frames 4, start
 * and end time as seven 4-byte ints each (year, month, day, hour, minute, second, microsecond),
 * channel 1, reserve 3.
 */
class TLV_V_FileInfo {
	int deviceId;
	byte[] fileName = new byte[64];
	int length;
	int frames;
	int Sm_year;
	int Sm_month;
	int Sm_day;
	int Sm_hour;
	int Sm_minute;
	int Sm_second;
	int Sm_microsecond;
	int Em_year;
	int Em_month;
	int Em_day;
	int Em_hour;
	int Em_minute;
	int Em_second;
	int Em_microsecond;
	byte channel;
	byte[] reserve = new byte[3];

	public static int GetStructSize() {
		return 136;
	}

	public static TLV_V_FileInfo deserialize(byte[] data, int iReadBefore) throws IOException {
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data, iReadBefore, data.length - iReadBefore));
		TLV_V_FileInfo daHead = new TLV_V_FileInfo();
		MyUtil m_util = new MyUtil();
		byte[] testbyte = new byte[4];
		dis.read(testbyte, 0, 4);
		daHead.deviceId = m_util.bytes2int(testbyte);
		// fileName holds the raw 64 bytes, including the 0 terminator and any bytes after it.
		dis.read(daHead.fileName, 0, 64);
		// The sixteen ints sit back to back from offset 68: length, frames, then the start and end
		// times in seven fields each. They are read in one loop and mapped by index.
		int[] values = new int[16];
		for (int i = 0; i < values.length; i++) {
			dis.read(testbyte, 0, 4);
			values[i] = m_util.bytes2int(testbyte);
		}
		daHead.length = values[0];
		daHead.frames = values[1];
		// values[2] to values[8] are the start time and values[9] to values[15] the end time, each
		// in the order year, month, day, hour, minute, second, microsecond.
		daHead.Sm_year = values[2];
		daHead.Sm_month = values[3];
		daHead.Sm_day = values[4];
		daHead.Sm_hour = values[5];
		daHead.Sm_minute = values[6];
		daHead.Sm_second = values[7];
		daHead.Sm_microsecond = values[8];
		daHead.Em_year = values[9];
		daHead.Em_month = values[10];
		daHead.Em_day = values[11];
		daHead.Em_hour = values[12];
		daHead.Em_minute = values[13];
		daHead.Em_second = values[14];
		daHead.Em_microsecond = values[15];
		// The channel is at offset 132; it and the three reserve bytes make up the last 4 of the
		// 136.
		daHead.channel = dis.readByte();
		dis.read(daHead.reserve, 0, 3);
		dis.close();
		return daHead;
	}
}
