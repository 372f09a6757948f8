/*
 * Holds a 128-byte linkage ability record, one action mask int and 31 reserved ints, and converts
 * it to and from bytes. serialize writes the fields in declaration order through MyUtil, and
 * deserialize reads them in the same order starting iReadBefore bytes into the array.
 * GetStructSize gives the size both methods work with.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class ABILITY_AlarmLink{
	int								dwActionMask;				// 支持的联动操作
	int								reserve[]	= new int[31];

	public static int GetStructSize()
	{
		return 4 + 31 * 4;
	}
	/**
	 * 序列化
	 * 
	 * @return
	 * @throws IOException
	 */
	public byte[] serialize() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		MyUtil m_util = new MyUtil();
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(dwActionMask), 4),0, 4);
		
		for(int i=0;i<31;i++)
		{
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(reserve[i]), 4), 0, 4);
		}

		baos.close();
		dos.close();

		return baos.toByteArray();
	}

	/**
	 * 反序列化
	 * 
	 * @param data
	 * @return
	 * @throws IOException
	 */
	public static ABILITY_AlarmLink deserialize(byte[] data, int iReadBefore)
			throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);

		ABILITY_AlarmLink daHead = new ABILITY_AlarmLink();
		MyUtil m_util = new MyUtil();

		// Reading iReadBefore bytes back into data only advances the stream, because
		// ByteArrayInputStream copies those bytes onto themselves; with iReadBefore 8 the mask
		// comes from data[8..11].
		dis.read(data, 0, iReadBefore);

		byte[] testbyte = new byte[4];
		dis.read(testbyte, 0, 4);
		daHead.dwActionMask = m_util.bytes2int(testbyte);

		for(int i=0;i<31;i++){
			dis.read(testbyte, 0, 4);
			daHead.reserve[i]=m_util.bytes2int(testbyte);
		}
	

		bais.close();
		dis.close();

		return daHead;
	}
}
