/*
 * Holds one enable flag and a start and end time as seven ints, and converts them to and from a
 * fixed 28-byte record. serialize writes each field as four bytes, in declaration order, after
 * passing it through MyUtil's int2bytes and ChangeByteOrder. deserialize skips iReadBefore bytes
 * and reads the fields back in the same order with bytes2int.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class TIMESECTION {
	int enable;
	int startHour;
	int startMinute;
	int startSecond;
	int endHour;
	int endMinute;
	int endSecond;

	public static int GetStructSize() {
		// One enable flag plus three start and three end fields, four bytes each: (1 + 3 + 3) * 4
		// = 28.
		return (1 + 3 + 3) * 4;
	}

	public byte[] serialize() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		MyUtil m_util = new MyUtil();

		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(this.enable), 4), 0, 4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(this.startHour), 4), 0, 4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(this.startMinute), 4), 0, 4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(this.startSecond), 4), 0, 4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(this.endHour), 4), 0, 4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(this.endMinute), 4), 0, 4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(this.endSecond), 4), 0, 4);

		baos.close();
		dos.close();

		return baos.toByteArray();
	}

	public static TIMESECTION deserialize(byte[] data, int iReadBefore) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		TIMESECTION daHead = new TIMESECTION();
		MyUtil m_util = new MyUtil();
		// Reading the first iReadBefore bytes into data itself copies each byte onto its own
		// position, leaving data unchanged; its only effect is to move the stream to the start of
		// this record.
		dis.read(data, 0, iReadBefore);
		byte[] testbyte = new byte[4];
		dis.read(testbyte, 0, 4);
		daHead.enable = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0, 4);
		daHead.startHour = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0, 4);
		daHead.startMinute = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0, 4);
		daHead.startSecond = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0, 4);
		daHead.endHour = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0, 4);
		daHead.endMinute = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0, 4);
		daHead.endSecond = m_util.bytes2int(testbyte);
		bais.close();
		dis.close();
		return daHead;
	}
}
