/*
 * Decodes the 4-byte PTZ control reply. deserialize reads two 2-byte fields from data, starting at
 * iReadBefore, and converts each one with MyUtil.bytes2short.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/** PTZ reply body, 4 bytes: result 2 (1 = success), reserve 2. */
class TLV_V_PTZControlResponse {
	short result;
	short reserve;

	public static int GetStructSize() {
		return 4;
	}

	public static TLV_V_PTZControlResponse deserialize(byte[] data, int iReadBefore) throws IOException {
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data, iReadBefore, data.length - iReadBefore));
		TLV_V_PTZControlResponse daHead = new TLV_V_PTZControlResponse();
		MyUtil m_util = new MyUtil();
		byte[] testbyte = new byte[2];
		// The 2-byte buffer is reused, so result is converted before the second read overwrites
		// the buffer with reserve.
		dis.read(testbyte, 0, 2);
		daHead.result = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		daHead.reserve = m_util.bytes2short(testbyte);
		dis.close();
		return daHead;
	}
}
