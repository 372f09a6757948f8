/*
 * Holds a 4-byte Type, a 4-byte Length and Length/4 int values, and converts them to and from
 * bytes. Length is static, so every instance shares it. deserialize stores the length it reads
 * into that shared field and rebuilds value to match, which also changes GetStructSize and the
 * array size of instances created later.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class TLV_WQ {
	int Type;
	/**
	 * Shared by all instances; each deserialize replaces it.
	 */
	static int Length;
	/**
	 * Sized from the static Length at construction time; while Length is 0, a new instance gets an
	 * empty array.
	 */
	int[] value = new int[Length / 4];

	public static int GetStructSize() {
		// Eight bytes for Type and Length plus the payload; for example, Length 12 gives 20 bytes.
		return 8 + Length;
	}

	public byte[] serialize() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		MyUtil m_util = new MyUtil();

		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(this.Type), 4), 0, 4);
		// Writes the shared static Length, not a per-object length, so it may not equal
		// value.length * 4 if value was replaced.
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(this.Length), 4), 0, 4);

		for (int i = 0; i < value.length; i++) {
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(value[i]), 4), 0,
					4);
		}

		baos.close();
		dos.close();

		return baos.toByteArray();
	}

	/**
	 * 从字节数组中读取对象
	 */
	public static TLV_WQ deserialize(byte[] data, int iReadBefore)
			throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		TLV_WQ daHead = new TLV_WQ();

		dis.read(data, 0, iReadBefore);
		MyUtil m_util = new MyUtil();
		byte[] testbyte = new byte[4];

		dis.read(testbyte, 0, 4);
		daHead.Type = m_util.bytes2int(testbyte);

		dis.read(testbyte, 0, 4);
		// This sets the shared Length after daHead was built, so value is resized from it here.
		daHead.Length = m_util.bytes2int(testbyte);
		daHead.value = new int[daHead.Length / 4];

		// Reads Length/4 ints; for example, Length 12 reads three values after the eight header
		// bytes.
		for (int i = 0; i < daHead.value.length; i++) {
			dis.read(testbyte, 0, 4);
			daHead.value[i] = m_util.bytes2int(testbyte);
		}

		bais.close();
		dis.close();

		return daHead;
	}
}
