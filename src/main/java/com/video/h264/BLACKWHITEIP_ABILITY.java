/*
 * Holds a 100-byte black/white list ability record: two shorts giving the maximum list sizes and
 * twelve reserved 8-byte longs. Shorts and longs go through MyUtil's 2- and 8-byte conversions.
 * deserialize reads them back in the same order, starting iReadBefore bytes in.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class BLACKWHITEIP_ABILITY
{
	short usMaxBlackNums;		// 目前界面支持最大黑名单数, 该结构能力表扩展完毕情况下
	short usMaxWhiteNums;		// 最大白名单数
	long  Res[] = new long[12];
	public static int GetStructSize()
	{
		// 2 + 2 + 12 * 8 = 100 bytes, which is what serialize writes.
		return 2 + 2 + 8 * 12;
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
		
		dos.write(m_util.ChangeByteOrder(m_util.short2bytes(usMaxBlackNums), 2),0, 2);
		dos.write(m_util.ChangeByteOrder(m_util.short2bytes(usMaxWhiteNums), 2),0, 2);
		
		for(int i=0;i<12;i++)
		{
		dos.write(m_util.ChangeByteOrder(m_util.long2bytes(Res[i]), 8), 0, 8);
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
	public static BLACKWHITEIP_ABILITY deserialize(byte[] data, int iReadBefore)
			throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);

		BLACKWHITEIP_ABILITY daHead = new BLACKWHITEIP_ABILITY();
		MyUtil m_util = new MyUtil();

		dis.read(data, 0, iReadBefore);

		// One 8-byte buffer serves both kinds of field: each short read fills only its first two
		// bytes before bytes2short, and each long read refills all eight.
		byte[] testbyte = new byte[8];
		dis.read(testbyte, 0, 2);
		daHead.usMaxBlackNums = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		daHead.usMaxWhiteNums = m_util.bytes2short(testbyte);
		
		for(int i=0;i<12;i++){
			dis.read(testbyte, 0, 8);
			daHead.Res[i]=m_util.byte2long(testbyte);
		}
	

		bais.close();
		dis.close();

		return daHead;
	}
	
}
