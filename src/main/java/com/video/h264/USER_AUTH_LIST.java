/*
 * Holds four 32-bit permission masks followed by four reserved ints, a fixed 32-byte record.
 * serialize writes each value through MyUtil's int2bytes and ChangeByteOrder. deserialize skips
 * iReadBefore bytes and then reads the eight values back in the same order with bytes2int.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class USER_AUTH_LIST {
	int uiMonitorMask;
	int uiPlayMask;
	int uiNetPreviewMask;
	int uiControlConfigMask;
	/**
	 * Always four entries; serialize and deserialize loop exactly four times over this array.
	 */
	int[] uiReserved = new int[4];

	public static int GetStructSize() {
		// Four masks plus four reserved ints, four bytes each: 4 * (4 + 4) = 32.
		return 4 * (4 + 4);
	}

	public byte[] serialize() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		MyUtil m_util = new MyUtil();

		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiMonitorMask), 4), 0, 4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiPlayMask), 4), 0, 4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiNetPreviewMask), 4), 0, 4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiControlConfigMask), 4), 0, 4);

		for (int i = 0; i < 4; i++) {
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiReserved[i]), 4), 0, 4);
		}

		baos.close();
		dos.close();
		return baos.toByteArray();
	}

	public static USER_AUTH_LIST deserialize(byte[] data, int iReadBefore) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		USER_AUTH_LIST daHead = new USER_AUTH_LIST();
		MyUtil m_util = new MyUtil();

		// Moves the stream to this record's start; the bytes copied onto themselves leave data
		// unchanged.
		dis.read(data, 0, iReadBefore);
		byte[] testbyte = new byte[4];
		dis.read(testbyte, 0, 4);
		daHead.uiMonitorMask = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0, 4);
		daHead.uiPlayMask = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0, 4);
		daHead.uiNetPreviewMask = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0, 4);
		daHead.uiControlConfigMask = m_util.bytes2int(testbyte);

		for (int i = 0; i < 4; i++) {
			dis.read(testbyte, 0, 4);
			daHead.uiReserved[i] = m_util.bytes2int(testbyte);
		}

		bais.close();
		dis.close();
		return daHead;
	}

}
