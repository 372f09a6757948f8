/*
 * Encodes the 8-byte channel-group switch. serialize writes each mask as a 4-byte int through
 * MyUtil.int2bytes and ChangeByteOrder.
 */
package com.video.h264;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** Channel-group switch body, 8 bytes: two 4-byte channel masks (low 32 bits). */
class TLV_V_SwitchChannelGroupRequest {
	long sourceChannelMask;
	long destChannelMask;

	public static int GetStructSize() {
		return 8;
	}

	public byte[] serialize() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		MyUtil m_util = new MyUtil();
		// The int cast keeps only the low 32 bits, so 0x100000005L goes out as 5.
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes((int) sourceChannelMask), 4), 0, 4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes((int) destChannelMask), 4), 0, 4);
		baos.close();
		dos.close();
		return baos.toByteArray();
	}
}
