/*
 * Converts an encoder-capability record to and from a 156-byte layout. The order is an int, two
 * shorts, two single bytes, a short, an int, a 32-entry int array paired with the bits of
 * uiImageSizeMask, two more bytes and 10 reserved bytes. serialize pushes multi-byte values
 * through int2bytes or short2bytes and ChangeByteOrder. deserialize skips a caller-given prefix
 * and decodes them with bytes2int or bytes2short. Both methods must walk the fields in the same
 * order so the layout matches the 156 from GetStructSize.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class ENCODE_CAPS_NET {
    int uiMaxEncodePower;						//编码的最大能力 DSP能力，可同时编码路数。参见[Enm_Max_EncodeType]  ,矩阵时此字段为数字矩阵的最大通道数
    short usSupportChannel;						//支持的通道数量，m_dwSupportChannel=0表示编码通道由解码通道数确定，矩阵时此字段为视频矩阵的最大通道数
    short usChannelSetSync;					//通道配置同步 该字段为0表示各通道配置不同步，非0时须同步,必需支持以 ACTIVE起始的扩展命令，参见[Enm_ActiveType]
    byte ucVideoStandardMask;					//视频制式 1位:PAL 2位:NSTC
    byte ucEncodeModeMask;					//0:无编码模式 1:VIDEODB命令 2:VIDEOVIIDEO命令
    short usStreamCap;							//位掩码 0x0000001:主码流
    //0x0000002 辅码流1（仅用于配置使用，表示此设备有辅码流的设置能力）
    //0x0000003 辅码流2（仅用于配置使用，表示此设备有辅码流2的设置能力）
    //0x0000004辅码流1时间表功能（仅用于配置使用，表示此设备具有aux2,time2两个字段）
    //0x0000005辅码流2时间表功能（仅用于配置使用，表示此设备具有aux24 time4两个字段）
    int uiImageSizeMask;					//分辨率大小掩码
    //0x0000001:N:CIF;0:QCIF
    //0x0000002:3:CIF
    //0x0000004:2:CIF
    //0x0000008:64:32CIF
    //0x0000010:128:64CIF
    //0x0000020:129:1-VGA,4-QVGA,5-ODD-VGA,6-ODD-QVGA
    //0x0000040:130:1-720P,40-1080 N P 
    int uiImageSizeMask_Assi[] = new int[32];//与 uiImageSizeMask中的掩码一 一对应，用各索引字节中的值来描述各分辨率 CIF等级使用00~0F作为分级的预留扩展字段高字节的高半字节未定义则为相同的0,,,数字越大分辨率越大，VGA等级从01开始 720P等级从0A开始 ，100w等级从14开始，200w等级从1E开始，
    byte ucSupportPolicy; 					//0:录像策略0 1:录像策略1
    byte ucCompression;						//0:CIF编码压缩比无要求,无视profile编码 1：仅支持DCIF编码压缩比profile0 2：仅支持DCIF编码压缩比profile2 3：仅支持CIF编码压缩比profile0 4：仅支持CIF编码压缩比profile2
    byte[] ucRes = new byte[10];						//保留
    public static int GetStructSize()
    {
    	// 4+2+2+1+1+2+4+32*4+1+1+10 = 156.
    	return 156;
    }
	public byte[] serialize()throws IOException 
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		MyUtil m_util = new MyUtil();
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiMaxEncodePower),4),0,4);
		dos.write(m_util.ChangeByteOrder(m_util.short2bytes(usSupportChannel),2),0,2);
		dos.write(m_util.ChangeByteOrder(m_util.short2bytes(usChannelSetSync),2),0,2);
		dos.writeByte(ucVideoStandardMask);
		dos.writeByte(ucEncodeModeMask);	
		dos.write(m_util.ChangeByteOrder(m_util.short2bytes(usStreamCap),2),0,2);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiImageSizeMask),4),0,4);
		// The array alone is 32*4 = 128 bytes and starts at offset 16 of the record.
		for(int i = 0;i < 32;i++)
		{
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiImageSizeMask_Assi[i]),4),0,4);
		}
		dos.writeByte(ucSupportPolicy);
		dos.writeByte(ucCompression);
		// Exactly 10 bytes are written, so ucRes must hold at least 10.
		dos.write(ucRes,0, 10);
		baos.close();
		dos.close();
		return baos.toByteArray();
		
	}
	  public static ENCODE_CAPS_NET deserialize(byte[] data ,int iReadBefore) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		ENCODE_CAPS_NET daHead = new ENCODE_CAPS_NET();
		MyUtil m_util = new MyUtil();
		dis.read(data,0,iReadBefore);//读取之前的字节，不需要该过程的解析。
		byte[] testbyte=new byte[4];
		dis.read(testbyte,0,4);
		daHead.uiMaxEncodePower = m_util.bytes2int(testbyte);
		// Each short read reuses the 4-byte buffer but takes only two bytes from the stream.
		dis.read(testbyte,0,2);
		daHead.usSupportChannel = m_util.bytes2short(testbyte);
		dis.read(testbyte,0,2);
		daHead.usChannelSetSync = m_util.bytes2short(testbyte);
		daHead.ucVideoStandardMask = dis.readByte();
		daHead.ucEncodeModeMask = dis.readByte();	
		dis.read(testbyte,0,2);
		daHead.usStreamCap = m_util.bytes2short(testbyte);
		dis.read(testbyte,0,4);
		daHead.uiImageSizeMask = m_util.bytes2int(testbyte);
		// Entry i comes from record offset 16 + 4*i, so entry 31 starts at 140.
		for(int i = 0; i < 32;i++)
		{
			dis.read(testbyte,0,4);
			daHead.uiImageSizeMask_Assi[i] = m_util.bytes2int(testbyte);
		}
		daHead.ucSupportPolicy = dis.readByte();
		daHead.ucCompression = dis.readByte();
		// read stops without throwing when the buffer ends early, leaving ucRes partly zero.
		dis.read(daHead.ucRes,0, 10);
		bais.close();
		dis.close();
		return daHead;
	}
}
