/*
 * Converts a decoder-capability record to and from a 24-byte layout of two shorts, an int, two
 * single bytes, a short and three reserved ints. When writing, multi-byte values go through
 * int2bytes or short2bytes plus ChangeByteOrder; when reading, they go through bytes2int or
 * bytes2short. Both methods visit the fields in the same order, and that order must match
 * GetStructSize.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

//解码能力
class DECODE_ABILITY {
    short usDecoderNums;		///本机解码器路数
    short usNetMode;			///解码网络模式
    int iAbilityMask;			///本机解码能力(支持的编码类型 主解码，辅解码，抓图 DECODER_ABILITY)
    byte ucDecoderType;         ///本机解码器类型
    byte ucModeAblity;			///解码模式能力掩码
    short usMaxChNum;			///C5时使用本地DC连电视墙时该值表示最多几画面分割
    int[] iRes=new int[3]; 
	public static int GetStructSize()
	{
		// 2+2+4+1+1+2+3*4 = 24 bytes, the length serialize produces.
		return 24;
	}
	//序列化
	public byte[] serialize()throws IOException 
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		MyUtil m_util = new MyUtil();
		dos.write(m_util.ChangeByteOrder(m_util.short2bytes(usDecoderNums),2),0,2);
		dos.write(m_util.ChangeByteOrder(m_util.short2bytes(usNetMode),2),0,2);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(iAbilityMask),4),0,4);
		// The two byte fields sit between the int and the last short, so moving them would shift
		// every later offset.
		dos.writeByte(ucDecoderType);
		dos.writeByte(ucModeAblity);
		dos.write(m_util.ChangeByteOrder(m_util.short2bytes(usMaxChNum),2),0,2);
		for(int i = 0;i < 3;i++)
		{
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(iRes[i]),4),0,4);
		}
		baos.close();
		dos.close();
		return baos.toByteArray();
		
	}
	//反序列化
	  public static DECODE_ABILITY deserialize(byte[] data ,int iReadBefore) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		DECODE_ABILITY daHead = new DECODE_ABILITY();
		MyUtil m_util = new MyUtil();
		dis.read(data,0,iReadBefore);//读取之前的字节，不需要该过程的解析。
		byte[] testbyte=new byte[4];
		// Each short takes two bytes from the stream into the start of the shared 4-byte buffer.
		dis.read(testbyte,0,2);
		daHead.usDecoderNums = m_util.bytes2short(testbyte);	
		dis.read(testbyte,0,2);
		daHead.usNetMode = m_util.bytes2short(testbyte);
		dis.read(testbyte,0,4);
		daHead.iAbilityMask = m_util.bytes2int(testbyte);
		daHead.ucDecoderType = dis.readByte();
		daHead.ucModeAblity = dis.readByte();		
		dis.read(testbyte,0,2);
		daHead.usMaxChNum =m_util.bytes2short(testbyte);
		// The three reserved ints are read back in index order, matching the write loop.
		for(int i = 0;i < 3;i++)
		{
			dis.read(testbyte,0,4);
			daHead.iRes[i] = m_util.bytes2int(testbyte);
		}
		bais.close();
		dis.close();
		return daHead;
	}
	
}
