/*
 * Reads and writes a 4-byte type-length header: a 2-byte type followed by a 2-byte length.
 * serialize converts both values with MyUtil and reorders their bytes. deserialize starts at
 * offset iReadBefore and rebuilds the length bit by bit through get, so the two length bytes are
 * read as an unsigned little-endian value.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class TLV_HEADER {
	public static final int TVLHEADERSIZE = 4;

	short tlv_type;
	int tlv_len;

	public static int GetStructSize() {
		return TVLHEADERSIZE;
	}

	public byte[] serialize() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		MyUtil m_util = new MyUtil();

		dos.write(m_util.ChangeByteOrder(m_util.short2bytes(this.tlv_type), 2),
				0, 2);
		// tlv_len is cast to short, so only its low 16 bits are written.
		dos.write(
				m_util.ChangeByteOrder(m_util.short2bytes((short) this.tlv_len),
						2), 0, 2);

		baos.close();
		dos.close();

		return baos.toByteArray();
	}

	/**
	 * Returns bit `which` (0 = lowest) of num as 0 or 1. A which value outside 0 to 7 leaves the
	 * mask at 0, so the result is 0.
	 */
	public static int get(byte num, int which) {
		int value = 0;
		switch (which) {
		case 0:
			value = (int) (Math.pow(2, 0));
			break;
		case 1:
			value = (int) (Math.pow(2, 1));
			break;
		case 2:
			value = (int) (Math.pow(2, 2));
			break;
		case 3:
			value = (int) (Math.pow(2, 3));
			break;
		case 4:
			value = (int) (Math.pow(2, 4));
			break;
		case 5:
			value = (int) (Math.pow(2, 5));
			break;
		case 6:
			value = (int) (Math.pow(2, 6));
			break;
		case 7:
			value = (int) (Math.pow(2, 7));
			break;
		}

		return (num & value) == 0 ? 0 : 1;

	}

	public static TLV_HEADER deserialize(byte[] data, int iReadBefore)
			throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data, iReadBefore,
				data.length - iReadBefore);
		DataInputStream dis = new DataInputStream(bais);
		TLV_HEADER daHead = new TLV_HEADER();
		MyUtil m_util = new MyUtil();
		byte[] testbyte = new byte[2];

		dis.read(testbyte, 0, 2);
		daHead.tlv_type = m_util.bytes2short(testbyte);

		dis.read(testbyte, 0, 2);
		daHead.tlv_len = m_util.bytes2short(testbyte);

		// 长度按小端字节序逐位重新组合
		int len1 = 0, len2 = 0;
		byte[] byte_2 = new byte[8];
		// byte_2[i] holds bit 7-i of the first length byte, so byte_2[7-i] is bit i, and the next
		// loop sums bit i times 2^i. This yields the byte's unsigned value, for example 0xFF gives
		// 255, not -1.
		for (int i = 0; i < 8; i++) {
			byte_2[i] = (byte) get(testbyte[0], 7 - i);
		}

		for (int i = 0; i < 8; i++) {
			len2 += byte_2[7 - i] * Math.pow(2, i);
		}

		byte[] byte_1 = new byte[8];

		for (int i = 0; i < 8; i++) {
			byte_1[i] = (byte) get(testbyte[1], 7 - i);
		}

		// The second byte's bits are weighted by 2^(i+8), making it the high byte. For example,
		// bytes 0x10, 0x02 give 16 + 512 = 528.
		for (int i = 0; i < 8; i++) {
			len1 += byte_1[7 - i] * Math.pow(2, i + 8);
		}
		len2 = len1 + len2;

		daHead.tlv_len = len2;
		bais.close();
		dis.close();
		return daHead;
	}
}
