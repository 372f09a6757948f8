/*
 * Parses the 4-byte login reply: result, then reserve, both little-endian shorts.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/** Login reply body (TLV 42), 4 bytes: result 2 (1 = success), reserve 2. Also read by Settings. */
public class TLV_V_LoginResponse {
	public short result;
	public short reserve;

	public static int GetStructSize() {
		return 4;
	}

	public static TLV_V_LoginResponse deserialize(byte[] data, int iReadBefore) throws IOException {
		// Reading starts at iReadBefore, the offset of the body in data.
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data, iReadBefore, data.length - iReadBefore));
		TLV_V_LoginResponse daHead = new TLV_V_LoginResponse();
		MyUtil m_util = new MyUtil();
		byte[] testbyte = new byte[2];
		dis.read(testbyte, 0, 2);
		// Wire bytes 01 00 give result 1, the success value; the short is signed, so FF FF gives
		// -1.
		daHead.result = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		daHead.reserve = m_util.bytes2short(testbyte);
		dis.close();
		return daHead;
	}
}
