/*
 * Holds a 20-byte auto-registration ability record made of two shorts, 15 reserved bytes and a
 * DNS/IP support flag byte. The shorts pass through MyUtil's 2-byte conversions and the rest is
 * copied raw. deserialize mirrors the write order after skipping iReadBefore bytes.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class AUTO_REGISTER_ABILITY
{
	short  usRegServerNums;		//  最大注册服务器个数
	short  usNetMode;			//  网络类型 0:内置网络 1:PPP拨号 2RTL8185 3以太网 4GPRS网络 5CDMA
	byte   ucRes[] = new byte[15];
	byte   ucSupportDNSIP;	   // 是否支持使用DNS 域名 0: 不支持 1: 支持域名 2:支持ip
	public static int GetStructSize()
	{
		return   2 + 2 + 15 + 1;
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
		dos.write(m_util.ChangeByteOrder(m_util.short2bytes(usRegServerNums), 2),0, 2);
		dos.write(m_util.ChangeByteOrder(m_util.short2bytes(usNetMode), 2),0, 2);
		dos.write(ucRes, 0, 15);
		// The flag is the last byte of the record, at offset 2 + 2 + 15 = 19.
		dos.writeByte(ucSupportDNSIP);
	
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
	public static AUTO_REGISTER_ABILITY deserialize(byte[] data, int iReadBefore)
			throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);

		AUTO_REGISTER_ABILITY daHead = new AUTO_REGISTER_ABILITY();
		MyUtil m_util = new MyUtil();

		dis.read(data, 0, iReadBefore);

		byte[] testbyte = new byte[2];
		
		dis.read(testbyte, 0, 2);
		daHead.usRegServerNums = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		daHead.usNetMode = m_util.bytes2short(testbyte);
		dis.read(daHead.ucRes, 0, 15);
		// readByte throws EOFException if no byte is left here, whereas the read calls above
		// return short without an error.
		daHead.ucSupportDNSIP = dis.readByte();
			
		bais.close();
		dis.close();

		return daHead;
	}
}
