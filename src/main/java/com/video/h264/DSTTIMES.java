/*
 * Holds an hour and a minute as two ints and converts them to and from 8 bytes, hour first.
 * DST_POINT embeds it as its trailing time and calls deserialize with an offset past its own
 * leading fields.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DSTTIMES {
	int Hour;
	int Minute;
	//序列化
	public byte[] serialize()throws IOException 
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		MyUtil m_util = new MyUtil();
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Hour),4),0,4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Minute),4),0,4);
		baos.close();
		dos.close();
		return baos.toByteArray();
		
	}
	//反序列化
	public static DSTTIMES deserialize(byte[] data ,int iReadBefore) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		DSTTIMES daHead = new DSTTIMES();
		MyUtil m_util = new MyUtil();
		dis.read(data,0,iReadBefore);//读取之前的字节，不需要该过程的解析。
		byte[] testbyte=new byte[4];
		dis.read(testbyte,0,4);
		// bytes2int turns the group into an int, so reusing testbyte for the minute does not
		// disturb the hour.
		daHead.Hour = m_util.bytes2int(testbyte);		
		dis.read(testbyte,0,4);
		daHead.Minute = m_util.bytes2int(testbyte);
		bais.close();
		dis.close();
		return daHead;
	}
	public static int GetStructSize()
	{
		// Two 4-byte ints: 2*4 = 8.
		return 8;
	}
}
