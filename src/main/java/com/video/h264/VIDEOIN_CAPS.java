/*
 * Holds eight 32-bit capability values and two reserved ints, a fixed 40-byte record that it
 * converts to and from bytes. serialize writes every field as four bytes, in declaration order,
 * after MyUtil's int2bytes and ChangeByteOrder. deserialize skips iReadBefore bytes and reads the
 * ten values back in the same order with bytes2int. Adding or reordering a field means changing
 * GetStructSize, serialize and deserialize together, or the offsets of any record that follows
 * will shift.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class VIDEOIN_CAPS {
	int uiCamAbility;
	int uiRes;
	int uiSenSpan;
	int uiBLightSpan;

	int uiShutterL;
	int uiShutterH;
	int uiAntiFlicker;
	int uiWhiteBlance;

	/**
	 * Always two entries; both loops below assume this length.
	 */
	int[] uiRes2 = new int[2];

	public static int GetStructSize() {
		// Eight named fields plus two reserved ints, four bytes each: 4 * (8 + 2) = 40.
		return 4 * (8 + 2);
	}

	public byte[] serialize() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		MyUtil m_util = new MyUtil();

		dos.write(
				m_util.ChangeByteOrder(m_util.int2bytes(this.uiCamAbility), 4),
				0, 4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(this.uiRes), 4), 0, 4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(this.uiSenSpan), 4),
				0, 4);
		dos.write(
				m_util.ChangeByteOrder(m_util.int2bytes(this.uiBLightSpan), 4),
				0, 4);

		dos.write(
				m_util.ChangeByteOrder(m_util.int2bytes(this.uiShutterL), 4),
				0, 4);
		dos.write(
				m_util.ChangeByteOrder(m_util.int2bytes(this.uiShutterH), 4),
				0, 4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(this.uiAntiFlicker),
				4), 0, 4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(this.uiWhiteBlance),
				4), 0, 4);

		for (int i = 0; i < 2; i++) {
			dos.write(
					m_util.ChangeByteOrder(m_util.int2bytes(uiRes2[i]), 4), 0,
					4);
		}

		baos.close();
		dos.close();

		return baos.toByteArray();
	}

	public static VIDEOIN_CAPS deserialize(byte[] data, int iReadBefore)
			throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		VIDEOIN_CAPS daHead = new VIDEOIN_CAPS();
		MyUtil m_util = new MyUtil();

		// Moves the stream to this record's start; data keeps its contents, because each byte is
		// copied onto itself.
		dis.read(data, 0, iReadBefore);
		byte[] testbyte = new byte[4];
		dis.read(testbyte, 0, 4);
		daHead.uiCamAbility = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0, 4);
		daHead.uiRes = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0, 4);
		daHead.uiSenSpan = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0, 4);
		daHead.uiBLightSpan = m_util.bytes2int(testbyte);

		dis.read(testbyte, 0, 4);
		daHead.uiShutterL = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0, 4);
		daHead.uiShutterH = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0, 4);
		daHead.uiAntiFlicker = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0, 4);
		daHead.uiWhiteBlance = m_util.bytes2int(testbyte);

		for (int i = 0; i < 2; i++) {
			dis.read(testbyte, 0, 4);
			daHead.uiRes2[i] = m_util.bytes2int(testbyte);
		}
		bais.close();
		dis.close();
		return daHead;
	}

}
