/*
 * Packs a length, a channel number and a 32-byte payload into a 40-byte record and back, writing
 * and reading the fields in the same order.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class PTZ_RAW_DATA_S
{
	int iLen;
	int iCh;
	byte[] acData = new byte[32];
	
	public static int GetStructSize(){
		return 4*2+32;
	}
	

	/**
	 * 序列化字节流
	 * @return byte[] data 需要发给服务器的信息
	 */
	public byte[] serialize() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		
		MyUtil m_util = new MyUtil();
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(iLen),4), 0, 4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(iCh),4), 0, 4);
		// All 32 payload bytes go out whatever iLen holds; iLen is sent as a separate value and
		// does not trim acData.
		dos.write(acData, 0, 32);
				
		baos.close();
		dos.close();
		return baos.toByteArray();	
	}
	
	/**
	 * 反序列化字节流
	 * @param data 自己对象播放的的一些信息
	 * @param iReadBefore
	 * @return PTZ_RAW_DATA_S
	 */
	public static PTZ_RAW_DATA_S deserialize(byte[] data,int iReadBefore) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		PTZ_RAW_DATA_S daHead=new PTZ_RAW_DATA_S();
		MyUtil m_util = new MyUtil();
	
		dis.read(data, 0, iReadBefore);
		byte[] testbyte=new byte[4];
		dis.read(testbyte, 0, 4);
		daHead.iLen=m_util.bytes2int(testbyte);
		dis.read(testbyte, 0, 4);
		daHead.iCh=m_util.bytes2int(testbyte);
		// With iReadBefore 8, iLen comes from bytes 8–11, iCh from 12–15 and acData from 16–47.
		dis.read(daHead.acData, 0, 32);
				
		bais.close();
		dis.close();
		return daHead;
		
	}
}
