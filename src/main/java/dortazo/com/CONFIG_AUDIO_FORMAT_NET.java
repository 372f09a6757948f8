/*
 * Holds five int settings plus 31 reserved ints and maps them to and from a 144-byte block.
 * serialize writes each int as 4 bytes through MyUtil's int2bytes and ChangeByteOrder, in field
 * order. deserialize moves past iReadBefore leading bytes, then decodes the same 36 ints in the
 * same order with bytes2int.
 */
package dortazo.com;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class CONFIG_AUDIO_FORMAT_NET{
	
	int  uiTalkAudioSourceType;	
	int  uiOutSilence;
	int  uiOutLAudioVolumn;
	int  uiOutRAudioVolumn;
	int  uiLongtimeBeepEnable;
	int[] uiReserverd = new int[31];
	
	public static int GetStructSize()
	{
		// 5 named ints plus 31 reserved, 4 bytes each: 20 + 124 = 144, matching what serialize
		// emits.
		return 4*5+31*4;
	}
	
	public byte[] serialize() throws IOException
	{
		ByteArrayOutputStream baos= new ByteArrayOutputStream();  
	    DataOutputStream dos = new DataOutputStream  (baos);  

		MyUtil m_util = new MyUtil();
		
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiTalkAudioSourceType),4), 0, 4);
		
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiOutSilence),4), 0, 4);
		
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiOutLAudioVolumn),4), 0, 4);
		
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiOutRAudioVolumn),4), 0, 4);
		
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiLongtimeBeepEnable),4), 0, 4);
		for(int i = 0;i<31;i++)
		{
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiReserverd[i]),4), 0, 4);
		}
		// Closing a ByteArrayOutputStream has no effect, and DataOutputStream passes writes
		// straight through, so toByteArray below still returns every byte written.
		baos.close();    
	    dos.close(); 
		
		return baos.toByteArray(); 
	}
	
	public static CONFIG_AUDIO_FORMAT_NET deserialize(byte[] data,int iReadBefore ) throws IOException   
	{  
	    ByteArrayInputStream bais= new ByteArrayInputStream( data);  
	  
	    DataInputStream dis = new DataInputStream  (bais);  
	    
	    CONFIG_AUDIO_FORMAT_NET daHead = new CONFIG_AUDIO_FORMAT_NET();
	    MyUtil m_util = new MyUtil();
	    
	    // skip the bytes that precede this structure
	    dis.read(data, 0, iReadBefore);
		byte []testbyte = new byte[4]; 
		dis.read(testbyte,0,4);
		daHead.uiTalkAudioSourceType = m_util.bytes2int(testbyte);
		
		dis.read(testbyte,0,4);		
		daHead.uiOutSilence = m_util.bytes2int(testbyte);
		
		dis.read(testbyte,0,4);		
		daHead.uiOutLAudioVolumn = m_util.bytes2int(testbyte);
		
		dis.read(testbyte,0,4);		
		daHead.uiOutRAudioVolumn = m_util.bytes2int(testbyte);
		
		dis.read(testbyte,0,4);		
		daHead.uiLongtimeBeepEnable = m_util.bytes2int(testbyte);
		
		for(int i = 0;i<31;i++)
		{
			dis.read(testbyte,0,4);		
			daHead.uiReserverd[i] = m_util.bytes2int(testbyte);
		}
		
		bais.close();    
	    dis.close(); 
	    
	    return daHead;
	}
}
