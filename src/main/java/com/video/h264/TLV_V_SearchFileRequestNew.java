package com.video.h264;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Record search body, 76 bytes: deviceId, channelMask, recordTypeMask, index, count 4 each, then
 * start and end time as seven 4-byte ints each (year, month, day, hour, minute, second,
 * microsecond).
 */
class TLV_V_SearchFileRequestNew {
	int deviceId;
	int channelMask;
	int recordTypeMask;
	int index;
	int count;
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

	public static int GetStructSize() {
		return 76;
	}

	public byte[] serialize() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		MyUtil m_util = new MyUtil();
		int[] values = { deviceId, channelMask, recordTypeMask, index, count,
				Sm_year, Sm_month, Sm_day, Sm_hour, Sm_minute, Sm_second, Sm_microsecond,
				Em_year, Em_month, Em_day, Em_hour, Em_minute, Em_second, Em_microsecond };
		for (int i = 0; i < values.length; i++) {
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(values[i]), 4), 0, 4);
		}
		baos.close();
		dos.close();
		return baos.toByteArray();
	}
}
