/*
 * Holds a 32-int snapshot ability record (type mask, count and timing limits, 27 reserved ints)
 * and converts it to and from a 128-byte image. serialize passes each int through MyUtil.int2bytes
 * and ChangeByteOrder in field order. deserialize skips iReadBefore bytes and then hands each
 * 4-byte chunk straight to bytes2int in that same order, so both methods and GetStructSize must
 * change together.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class ABILITY_SNAP_T
{	
	int				type_mask;			// 定时抓图；报警；请求；
	int				uiSnapMaxCount;		// 最大张数
	int				uiCountsPerSecond;	// 每秒最大张数
	int				uiMaxSeconds;		// 报警抓图最大秒数
	int				uiMinSeconds;		// 报警抓图最小秒数
	int				uiRes[]= new int[27];

	public static int GetStructSize()
	{
		// Five named ints plus 27 reserved ones make 32 ints of 4 bytes each, 128 in all.
		return 4	* 32;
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
		
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(type_mask), 4),0, 4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiSnapMaxCount), 4),0, 4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiCountsPerSecond), 4),0, 4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiMaxSeconds), 4),0, 4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiMinSeconds), 4),0, 4);
		
		for(int i=0;i<27;i++)
		{
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiRes[i]), 4), 0, 4);
		}

		

		// Closing a ByteArrayOutputStream has no effect, and DataOutputStream keeps no buffer, so
		// toByteArray still returns every byte written.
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
	public static ABILITY_SNAP_T deserialize(byte[] data, int iReadBefore)
			throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);

		ABILITY_SNAP_T daHead = new ABILITY_SNAP_T();
		MyUtil m_util = new MyUtil();

		dis.read(data, 0, iReadBefore);

		// One 4-byte buffer is reused for every field; if data runs out, read returns -1 and
		// leaves it unchanged, so later fields repeat the last value read instead of raising an
		// error.
		byte[] testbyte = new byte[4];
		dis.read(testbyte, 0, 4);
		daHead.type_mask = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0, 4);
		daHead.uiSnapMaxCount = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0, 4);
		daHead.uiCountsPerSecond = m_util.bytes2int(testbyte);		
		dis.read(testbyte, 0, 4);
		daHead.uiMaxSeconds = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0, 4);
		daHead.uiMinSeconds = m_util.bytes2int(testbyte);
		
		for(int i=0;i<27;i++){
			dis.read(testbyte, 0, 4);
			daHead.uiRes[i]=m_util.bytes2int(testbyte);
		}
	

		bais.close();
		dis.close();

		return daHead;
	}
}
