/*
 * Decodes the 26-byte talk response body that follows a header in a byte buffer. deserialize skips
 * length header bytes, then fills three ints via MyUtil.bytes2int and seven shorts via bytes2short
 * in field order, reusing one scratch array.
 */
package dortazo.com;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

class TLV_V_TalkResponse {

	int result;
	int samplesPerSecond;
	int audiobitrate;
	short waveFormat;
	short channelNumber;
	short blockAlign;
	short bitsPerSample;
	short frameInterval;
	short audioreserve;
	short reserve;

	/**
	 * Body size: three 4-byte ints plus seven 2-byte shorts, 12 + 14 = 26.
	 */
	public static int GetStructSize() {
		return 26;
	}

	public static TLV_V_TalkResponse deserialize(byte[] pBuf, int length)
			throws IOException {

		ByteArrayInputStream inputStream = new ByteArrayInputStream(pBuf);
		DataInputStream dataInputStream = new DataInputStream(inputStream);
		TLV_V_TalkResponse daHead = new TLV_V_TalkResponse();
		MyUtil m_util = new MyUtil();

		// Reading length bytes into pBuf at offset 0 copies them onto themselves, leaving pBuf
		// unchanged and the stream at the body start.
		dataInputStream.read(pBuf, 0, length);

		byte[] testbyte = new byte[4];
		dataInputStream.read(testbyte, 0, 4);
		daHead.result = m_util.bytes2int(testbyte);

		dataInputStream.read(testbyte, 0, 4);
		daHead.samplesPerSecond = m_util.bytes2int(testbyte);

		dataInputStream.read(testbyte, 0, 4);
		daHead.audiobitrate = m_util.bytes2int(testbyte);

		// Shorts refill only the first two bytes of the 4-byte scratch array.
		dataInputStream.read(testbyte, 0, 2);
		daHead.waveFormat = m_util.bytes2short(testbyte);

		dataInputStream.read(testbyte, 0, 2);
		daHead.channelNumber = m_util.bytes2short(testbyte);

		dataInputStream.read(testbyte, 0, 2);
		daHead.blockAlign = m_util.bytes2short(testbyte);

		dataInputStream.read(testbyte, 0, 2);
		daHead.bitsPerSample = m_util.bytes2short(testbyte);

		dataInputStream.read(testbyte, 0, 2);
		daHead.frameInterval = m_util.bytes2short(testbyte);

		dataInputStream.read(testbyte, 0, 2);
		daHead.audioreserve = m_util.bytes2short(testbyte);

		dataInputStream.read(testbyte, 0, 2);
		daHead.reserve = m_util.bytes2short(testbyte);

		inputStream.close();
		dataInputStream.close();

		return daHead;
	}

}
