/*
 * Encodes the 4-byte stream request. The two channel bytes go out unchanged, while reserve passes
 * through MyUtil.short2bytes and ChangeByteOrder before it is written.
 */
package com.video.h264;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** Stream request body, 4 bytes: videoChannel 1, audioChannel 1, reserve 2. */
class TLV_V_StreamDataRequest {
	byte videoChannel;
	byte audioChannel;
	short reserve;

	public static int GetStructSize() {
		return 4;
	}

	public byte[] serialize() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		MyUtil m_util = new MyUtil();
		dos.writeByte(videoChannel);
		dos.writeByte(audioChannel);
		// Writes 2 of the converted bytes, so the body is 1 + 1 + 2 = 4 bytes.
		dos.write(m_util.ChangeByteOrder(m_util.short2bytes(reserve), 2), 0, 2);
		baos.close();
		dos.close();
		return baos.toByteArray();
	}
}
