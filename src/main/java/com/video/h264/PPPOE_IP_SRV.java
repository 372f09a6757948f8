/*
 * Converts a fixed 164-byte record of an enable flag and three byte fields to and from a byte
 * array. serialize and deserialize use the same field order, 4 + 32 + 64 + 64, which GetStructSize
 * sums.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class PPPOE_IP_SRV
{
	 int    iEnable;
	 byte   strip[]=new byte[32];
	 byte   strUser[]=new byte[64];	
	 byte   strPwd[]=new byte[64];	
	 
	 public static int GetStructSize(){
			return 32+64+64+4;
		}
		
		/**
		 * 序列化字节流
		 * @return byte[] data
		 */
		public byte[] serialize() throws IOException {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			
			MyUtil m_util = new MyUtil();
			
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(iEnable),4), 0, 4);
			// Each array is written at its full declared length, so a replaced array shorter than
			// the count throws IndexOutOfBoundsException rather than being padded.
			dos.write(strip, 0, 32);
			dos.write(strUser, 0, 64);
			dos.write(strPwd, 0, 64);
			
			baos.close();
			dos.close();
			return baos.toByteArray();	
		}
		
		/**
		 * 反序列化字节流
		 * @param data 自己对象播放的的一些信息
		 * @param iReadBefore
		 * @return PPPOE_IP_SRV
		 */
		public static PPPOE_IP_SRV deserialize(byte[] data,int iReadBefore) throws IOException {
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			DataInputStream dis = new DataInputStream(bais);
			PPPOE_IP_SRV daHead=new PPPOE_IP_SRV();
			MyUtil m_util = new MyUtil();
		
			// Skips iReadBefore bytes so the record is taken from that offset in data.
			dis.read(data, 0, iReadBefore);
			byte[] testbyte=new byte[4];
			dis.read(testbyte, 0, 4);
			daHead.iEnable=m_util.bytes2int(testbyte);
			dis.read(daHead.strip, 0, 32);
			dis.read(daHead.strUser, 0, 64);				
			dis.read(daHead.strPwd, 0, 64);				
			bais.close();
			dis.close();
			return daHead;
			
		}
}
