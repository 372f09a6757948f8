/*
 * Carries a pair of shorts, a total and an index, as a 4-byte record. serialize writes them in
 * that order, and deserialize reads them back after skipping a caller-given prefix of the buffer.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DEV_CHANNEL {
    short usTotal;
    short usIndex;
    
    
	public static int GetStructSize()
	{
		// Two 2-byte shorts: 2*2 = 4.
		return 4;
	}
	//序列化
	public byte[] serialize()throws IOException 
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		MyUtil m_util = new MyUtil();
		// Each short is written as 2 little-endian bytes, so serialize returns 4 bytes.
		dos.write(m_util.ChangeByteOrder(m_util.short2bytes(usTotal),2),0,2);
		dos.write(m_util.ChangeByteOrder(m_util.short2bytes(usIndex),2),0,2);
		baos.close();
		dos.close();
		return baos.toByteArray();
		
	}
	//反序列化
	  public static DEV_CHANNEL deserialize(byte[] data ,int iReadBefore) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		DEV_CHANNEL daHead = new DEV_CHANNEL();
		MyUtil m_util = new MyUtil();
		// The copy lands on the same bytes it reads, so its only effect is moving the stream past
		// the first iReadBefore bytes.
		dis.read(data,0,iReadBefore);//读取之前的字节，不需要该过程的解析。
		// A 2-byte buffer fits each short exactly and is reused for both reads.
		byte[] testbyte=new byte[2];
		dis.read(testbyte,0,2);
		daHead.usTotal = m_util.bytes2short(testbyte);		
		dis.read(testbyte,0,2);
		daHead.usIndex = m_util.bytes2short(testbyte);
		bais.close();
		dis.close();
		return daHead;
	}
	
}
