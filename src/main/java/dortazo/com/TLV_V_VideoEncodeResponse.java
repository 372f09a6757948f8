/*
 * Decodes a 24-byte video encoding body with the same field layout TLV_V_VideoEncode writes, from
 * the bytes after a header. deserialize skips tlvhead_length bytes, then reads ints and shorts
 * through bytes2int and bytes2short and single bytes with readByte, in field order.
 */
package dortazo.com;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class TLV_V_VideoEncodeResponse {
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

	public static int GetStructSize() {
		return 24;
	}

	public static TLV_V_VideoEncodeResponse deserialize(byte[] pBuf,
			int tlvhead_length) throws IOException {

		ByteArrayInputStream inputStream = new ByteArrayInputStream(pBuf);
		DataInputStream dataInputStream = new DataInputStream(inputStream);
		TLV_V_VideoEncodeResponse daHead = new TLV_V_VideoEncodeResponse();
		MyUtil m_util = new MyUtil();
		// Reading the header into pBuf at offset 0 copies those bytes onto themselves, so its only
		// effect is moving the stream to the body.
		dataInputStream.read(pBuf, 0, tlvhead_length);

		byte[] testbyte = new byte[4];
		dataInputStream.read(testbyte, 0, 4);
		daHead.deviceId = m_util.bytes2int(testbyte);

		daHead.channel = dataInputStream.readByte();

		// The three reserve bytes go straight into the new object's own array.
		dataInputStream.read(daHead.reserve, 0, 3);

		dataInputStream.read(testbyte, 0, 4);
		daHead.codec = m_util.bytes2int(testbyte);
		dataInputStream.read(testbyte, 0, 4);
		daHead.bitrate = m_util.bytes2int(testbyte);
		dataInputStream.read(testbyte, 0, 2);
		daHead.width = m_util.bytes2short(testbyte);
		dataInputStream.read(testbyte, 0, 2);
		daHead.height = m_util.bytes2short(testbyte);

		// readByte throws EOFException if the buffer ends early, whereas the read calls just
		// return fewer bytes.
		daHead.framerate = dataInputStream.readByte();
		daHead.colorDepth = dataInputStream.readByte();
		daHead.frameInterval = dataInputStream.readByte();
		daHead.videoreserve = dataInputStream.readByte();

		inputStream.close();
		dataInputStream.close();
		return daHead;
	}

}
