/*
 * Packs a video encoding request into a 24-byte array in field order. Ints and shorts go through
 * int2bytes or short2bytes and then ChangeByteOrder, while single bytes and the reserve bytes are
 * written unchanged.
 */
package dortazo.com;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class TLV_V_VideoEncode {
	public int deviceId;
	public byte channel;
	public byte[] reserve = new byte[3];
	public int codec;
	public int bitrate;
	public short width;
	public short height;
	public byte framerate;
	public byte colorDepth;
	public byte frameInterval;
	public byte videoreserve;

	/**
	 * 4 + 1 + 3 + 4 + 4 + 2 + 2 + four single bytes = 24, matching what serialize writes.
	 */
	public static int GetStructSize() {
		return 24;
	}

	public byte[] serialize() throws IOException {

		ByteArrayOutputStream bas = new ByteArrayOutputStream();
		DataOutputStream dataOutputStream = new DataOutputStream(bas);
		MyUtil m_util = new MyUtil();

		dataOutputStream.write(
				m_util.ChangeByteOrder(m_util.int2bytes(deviceId), 4), 0, 4);

		dataOutputStream.writeByte(channel);

		// Needs reserve to hold at least three bytes, otherwise write throws
		// IndexOutOfBoundsException.
		dataOutputStream.write(reserve, 0, 3);

		dataOutputStream.write(
				m_util.ChangeByteOrder(m_util.int2bytes(codec), 4), 0, 4);
		dataOutputStream.write(
				m_util.ChangeByteOrder(m_util.int2bytes(bitrate), 4), 0, 4);
		dataOutputStream.write(
				m_util.ChangeByteOrder(m_util.short2bytes(width), 2), 0, 2);
		dataOutputStream.write(
				m_util.ChangeByteOrder(m_util.short2bytes(height), 2), 0, 2);

		dataOutputStream.writeByte(framerate);
		dataOutputStream.writeByte(colorDepth);
		dataOutputStream.writeByte(frameInterval);
		dataOutputStream.writeByte(videoreserve);

		// Closing a ByteArrayOutputStream has no effect, so toByteArray still returns all written
		// bytes.
		bas.close();
		dataOutputStream.close();
		return bas.toByteArray();
	}

}
