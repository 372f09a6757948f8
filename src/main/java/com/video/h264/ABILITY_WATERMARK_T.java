/*
 * Holds a 48-byte watermark ability record: a channel mask, three reserved ints, then 16
 * per-channel maximum counts and 16 reserved bytes. The ints go through MyUtil's conversions while
 * the byte arrays are copied raw, and deserialize reads the same sequence after skipping
 * iReadBefore bytes.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class ABILITY_WATERMARK_T
{
	int				uiChMask;				// 通道
	int				uiRes[]= new int[3]; 
	byte				ucMaxCounts[]= new byte[16];		// 通道最大支持的水印数目
	byte				ucRes[]= new byte[16]; 

	public static int GetStructSize()
	{
		return 4 + 4* 3+1*16+1*16;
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
	
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiChMask), 4),0, 4);
		
			for(int i=0;i<3;i++){
				dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiRes[i]), 4), 0, 4);
			}
			// Both byte arrays are written with a fixed length of 16, so replacing either with a
			// shorter array makes write throw IndexOutOfBoundsException.
			dos.write(ucMaxCounts, 0, 16);
			dos.write(ucRes, 0, 16);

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
	public static ABILITY_WATERMARK_T deserialize(byte[] data, int iReadBefore)
			throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);

		ABILITY_WATERMARK_T daHead = new ABILITY_WATERMARK_T();
		MyUtil m_util = new MyUtil();

		dis.read(data, 0, iReadBefore);

		byte[] testbyte = new byte[4];
		dis.read(testbyte, 0, 4);
		daHead.uiChMask = m_util.bytes2int(testbyte);
		
		for(int i=0;i<3;i++){
			dis.read(testbyte, 0, 4);
			daHead.uiRes[i] = m_util.bytes2int(testbyte);
		}
		
		// The counts are filled in place into the new object's existing 16-byte arrays, one byte
		// per entry, with no conversion.
		dis.read(daHead.ucMaxCounts, 0, 16);
		dis.read(daHead.ucRes, 0, 16);
		
		
		bais.close();
		dis.close();

		return daHead;
	}

}
