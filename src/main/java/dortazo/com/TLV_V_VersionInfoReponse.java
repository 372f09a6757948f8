/*
 * Decodes two 2-byte version numbers from a buffer, skipping the header by starting the stream at
 * offset length instead of reading past it.
 */
package dortazo.com;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

class TLV_V_VersionInfoReponse {
	short versionMajor;
	short versionMinor;

	public static int GetStructSize() {
		return 4;
	}

	public static TLV_V_VersionInfoReponse deserialize(byte[] pBuf, int length)
			throws IOException {

		// The stream covers pBuf from index length to its end, so with length 8 versionMajor comes
		// from bytes 8 and 9.
		ByteArrayInputStream inputStream = new ByteArrayInputStream(pBuf,
				length, pBuf.length - length);
		DataInputStream dataInputStream = new DataInputStream(inputStream);
		TLV_V_VersionInfoReponse daHead = new TLV_V_VersionInfoReponse();
		MyUtil m_util = new MyUtil();

		byte[] testbyte = new byte[2];
		dataInputStream.read(testbyte, 0, 2);
		daHead.versionMajor = m_util.bytes2short(testbyte);

		dataInputStream.read(testbyte, 0, 2);
		daHead.versionMinor = m_util.bytes2short(testbyte);

		inputStream.close();
		dataInputStream.close();

		return daHead;
	}

}
