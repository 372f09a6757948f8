/*
 * Encodes two 16-bit counts and four reserved ints as a 20-byte record, 2 + 2 + 4 × 4. It decodes
 * the same layout from an offset in a byte array.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class PTZ_TOUR_ABILITY
{
	short usPresetNums;		///支持预置点个数
	short usTourNums;			///支持巡航线路个数
	int[]	iRes=new int[4];			///保留

	public static int GetStructSize(){
		return 4*4+2*2;
	}
	
	/**
	 * 序列化字节流
	 * @return byte[] data 需要发给服务器的信息
	 */
	public byte[] serialize() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		
		MyUtil m_util = new MyUtil();
		dos.write(m_util.ChangeByteOrder(m_util.short2bytes(usPresetNums),2), 0, 2);
		dos.write(m_util.ChangeByteOrder(m_util.short2bytes(usTourNums),2), 0, 2);
		// The reserved ints are written even when unused, which keeps the record at the size
		// GetStructSize reports.
		for(int i=0;i<4;i++){
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(iRes[i]),4), 0, 4);
		}	
		
		baos.close();
		dos.close();
		return baos.toByteArray();	
	}
	
	/**
	 * 反序列化字节流
	 * @param data 自己对象播放的的一些信息
	 * @param iReadBefore
	 * @return PTZ_TOUR_ABILITY
	 */
	public static PTZ_TOUR_ABILITY deserialize(byte[] data,int iReadBefore) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		PTZ_TOUR_ABILITY daHead=new PTZ_TOUR_ABILITY();
		MyUtil m_util = new MyUtil();
	
		dis.read(data, 0, iReadBefore);
		// The 4-byte buffer is shared: the two short reads fill only its first 2 bytes, and the
		// later int reads overwrite all 4.
		byte[] testbyte=new byte[4];
		dis.read(testbyte, 0, 2);
		daHead.usPresetNums=m_util.bytes2short(testbyte);		
		dis.read(testbyte, 0, 2);
		daHead.usTourNums=m_util.bytes2short(testbyte);
		// Offsets with iReadBefore 0 put the counts at bytes 0–1 and 2–3, and the reserved ints at
		// 4–7 through 16–19.
		for(int i=0;i<4;i++){
			dis.read(testbyte, 0, 4);
			daHead.iRes[i]=m_util.bytes2int(testbyte);
		}
				
		bais.close();
		dis.close();
		return daHead;
		
	}
}
