/*
 * Encodes the 4-byte version request. serialize writes versionMajor and then versionMinor, each
 * passed through MyUtil.short2bytes and ChangeByteOrder and cut to 2 bytes.
 */
package com.video.h264;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** Protocol version body: two 2-byte shorts, 4 bytes (the reply is TLV_V_VersionInfoReponse). */
class TLV_V_VersionInfo {
	short versionMajor;
	short versionMinor;

	public static int GetStructSize() {
		return 4;
	}

	public byte[] serialize() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		MyUtil m_util = new MyUtil();
		// Major is written first, so swapping these two writes swaps the fields on the wire.
		dos.write(m_util.ChangeByteOrder(m_util.short2bytes(versionMajor), 2), 0, 2);
		dos.write(m_util.ChangeByteOrder(m_util.short2bytes(versionMinor), 2), 0, 2);
		baos.close();
		dos.close();
		return baos.toByteArray();
	}
}
