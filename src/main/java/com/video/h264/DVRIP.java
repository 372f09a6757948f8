/*
 * Converts a 32-byte command header made of four single bytes, a 4-byte extended length and a
 * 24-byte parameter block. serialize writes them in that order, with the int going through
 * int2bytes and ChangeByteOrder. deserialize skips a caller-given prefix and reads the same fields
 * back.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVRIP {
	/**
	 * 1+1+1+1+4+24 = 32, the length serialize produces.
	 */
	public static final int DVRIPSIZE = 32;
	
	byte dvrip_cmd;
	byte dvrip_r0;
	byte dvrip_r1;
	/**
	 * New instances start with this value, so a header built without setting it is serialized with
	 * it as is.
	 */
	byte hlAddv_len = 88;
	int dvrip_extlen;
	//至少保存24个字节即可。
	byte[] dvrip_p = new byte[24];
	
	public static int GetStructSize()
	{
		return DVRIPSIZE;
	}
	public byte[] serialize()throws IOException 
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		MyUtil m_util = new MyUtil();
		dos.writeByte(dvrip_cmd);
		dos.writeByte(dvrip_r0);
		dos.writeByte(dvrip_r1);
		dos.writeByte(hlAddv_len);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(dvrip_extlen),4),0,4);
		dos.write(dvrip_p, 0, 24);
		baos.close();
		dos.close();
		return baos.toByteArray();
	}
	public static DVRIP deserialize(byte[] data ,int iReadBefore) throws IOException 
	{
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		DVRIP daHead = new DVRIP();
		dis.read(data,0,iReadBefore);//读取之前的字节，不需要该过程的解析。
		MyUtil m_util = new MyUtil();
		byte[] testbyte=new byte[4];
		daHead.dvrip_cmd = dis.readByte();
		daHead.dvrip_r0 = dis.readByte();
		daHead.dvrip_r1 = dis.readByte();
		daHead.hlAddv_len = dis.readByte();
		dis.read(testbyte,0,4);
		daHead.dvrip_extlen = m_util.bytes2int(testbyte);
		// If the buffer ends early, read leaves the parameter block partly zero, whereas a short
		// header makes readByte throw EOFException.
		dis.read(daHead.dvrip_p,0, 24);
		bais.close();
		dis.close();
		return daHead;
	}
	
	
}
