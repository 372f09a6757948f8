/*
 * Carries sixteen one-byte capability counts for a device and moves them to and from a 16-byte
 * array, one byte per field. serialize writes the fields in declaration order and deserialize
 * reads them back in that same order, so the field order here is the wire layout. GetStructSize
 * gives 4 × 4, which equals the field count.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class SYSATTR_EX_T
{
	byte	iVideoInCaps;		//视频输入通道总数
	byte	iVideoOutCaps;		//视频输出通道总数
	byte	iAudioInCaps;		//音频输入通道总数
	byte	iAudioOutCaps;		//音频输出通道总数
	byte	iAlarmInCaps;		//报警输入接口数
	byte	iAlarmOutCaps;		//报警输出接口数
	byte	iDiskNum;			//磁盘数
	byte	iAetherNetPortNum;		//网络接口数
	byte	iUsbPortNum;   		//USB接口数
	byte	iDecodeChanNum;		//解码路数
	byte	iComPortNum;		//串口接口数
	byte	iParallelPortNum;		//并行接口数
	byte	iSpeechInCaps;		//语音对讲输入能力描述
	byte	iSpeechOutCaps;		//语音对讲输出能力描述
	byte	ucSupportEx;		   //1表示支持本结构，0表示不支持
	byte	ucReslution;		   //表示画面最大的分辨率(参考数据结构D1-CIF-SIF-QCIF枚举)
	                              //幻灯机支持3，门禁支持2，通用型支持1，360不支持
	                              //IPCamera只能配CIF(2)，SIF(1),和QCIF(0)的分辨率
	
	public static int GetStructSize(){
		return 4*4;
	}
	
	/**
	 * 序列化字节流
	 * @return byte[] data 需要发给服务器的信息
	 */
	public byte[] serialize() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		
		// writeByte keeps only the low 8 bits, and since each field is a byte nothing is lost; a
		// count of 200 goes out as 0xC8.
		dos.writeByte(iVideoInCaps);
		dos.writeByte(iVideoOutCaps);
		dos.writeByte(iAudioInCaps);
		dos.writeByte(iAudioOutCaps);
		dos.writeByte(iAlarmInCaps);
		dos.writeByte(iAlarmOutCaps);
		dos.writeByte(iDiskNum);
		dos.writeByte(iAetherNetPortNum);
		dos.writeByte(iUsbPortNum);
		dos.writeByte(iDecodeChanNum);
		dos.writeByte(iComPortNum);
		dos.writeByte(iParallelPortNum);
		dos.writeByte(iSpeechInCaps);
		dos.writeByte(iSpeechOutCaps);
		dos.writeByte(ucSupportEx);
		dos.writeByte(ucReslution);
		
		baos.close();
		dos.close();
		return baos.toByteArray();	
	}
	
	/**
	 * 反序列化字节流
	 * @param data 自己对象播放的的一些信息
	 * @param iReadBefore
	 * @return SYSATTR_EX_T
	 */
	public static SYSATTR_EX_T deserialize(byte[] data,int iReadBefore) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		SYSATTR_EX_T daHead=new SYSATTR_EX_T();
		
		// Skips iReadBefore bytes first, so with an offset of 4 iVideoInCaps comes from byte 4 and
		// ucReslution from byte 19.
		dis.read(data, 0, iReadBefore);
		
		// Unlike the array reads elsewhere, readByte throws EOFException when data ends early.
		// Values read are signed, so a byte 0xC8 comes back as -56, and masking with 0xFF gives
		// 200.
		daHead.iVideoInCaps=dis.readByte();
		daHead.iVideoOutCaps=dis.readByte();
		daHead.iAudioInCaps=dis.readByte();
		daHead.iAudioOutCaps=dis.readByte();
		daHead.iAlarmInCaps=dis.readByte();
		daHead.iAlarmOutCaps=dis.readByte();
		daHead.iDiskNum=dis.readByte();
		daHead.iAetherNetPortNum=dis.readByte();
		daHead.iUsbPortNum=dis.readByte();
		daHead.iDecodeChanNum=dis.readByte();
		daHead.iComPortNum=dis.readByte();
		daHead.iParallelPortNum=dis.readByte();
		daHead.iSpeechInCaps=dis.readByte();
		daHead.iSpeechOutCaps=dis.readByte();
		daHead.ucSupportEx=dis.readByte();
		daHead.ucReslution=dis.readByte();
		
		bais.close();
		dis.close();
		return daHead;
		
	}
}
