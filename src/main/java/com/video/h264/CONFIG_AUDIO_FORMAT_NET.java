/*
 * Holds a 144-byte audio setting record: talk source type, mute, left and right volume, a beep
 * enable and 31 reserved ints. serialize converts each int through MyUtil in declaration order,
 * and deserialize skips iReadBefore bytes and decodes 4-byte chunks in that same order. Moving a
 * field in one method without the other shifts every later value.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class CONFIG_AUDIO_FORMAT_NET
{
	int 				uiTalkAudioSourceType;	// 对讲事故源类型(0:麦克, 1:从Line In)
	int					uiOutSilence;					// 是否静音
	int					uiOutLAudioVolumn;			// 音量
	int					uiOutRAudioVolumn;			// 音量
	int					uiLongtimeBeepEnable;		// 报警
	int					uiReserverd[] =new int[31];

	public static int GetStructSize()
	{
		// Five named ints plus 31 reserved ones are 36 ints of 4 bytes, 144 in all.
		return	36		* 	4;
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

		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiTalkAudioSourceType), 4),0, 4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiOutSilence), 4),0, 4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiOutLAudioVolumn), 4),0, 4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiOutRAudioVolumn), 4),0, 4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiLongtimeBeepEnable), 4),0, 4);
		
			for(int i=0;i<31;i++){			
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiReserverd[i]), 4), 0, 4);
			}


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
	public static CONFIG_AUDIO_FORMAT_NET deserialize(byte[] data, int iReadBefore)
			throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);

		CONFIG_AUDIO_FORMAT_NET daHead = new CONFIG_AUDIO_FORMAT_NET();
		MyUtil m_util = new MyUtil();

		// Skips the first iReadBefore bytes by reading them onto themselves, so the record is
		// taken from data[iReadBefore] onward; with iReadBefore 0 nothing is skipped.
		dis.read(data, 0, iReadBefore);

		byte[] testbyte = new byte[4];
		dis.read(testbyte, 0, 4);
		daHead.uiTalkAudioSourceType = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0, 4);
		daHead.uiOutSilence = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0, 4);
		daHead.uiOutLAudioVolumn = m_util.bytes2int(testbyte);		
		dis.read(testbyte, 0, 4);
		daHead.uiOutRAudioVolumn = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0, 4);
		daHead.uiLongtimeBeepEnable = m_util.bytes2int(testbyte);
		
		for(int i=0;i<31;i++){
			dis.read(testbyte, 0, 4);
			daHead.uiReserverd[i]=m_util.bytes2int(testbyte);
		}
	

		bais.close();
		dis.close();

		return daHead;
	}
	
}
