/*
 * Converts a record of two short limits and twelve long values to and from a fixed 100-byte
 * layout. serialize writes the fields in declaration order, each value passed through MyUtil's
 * ChangeByteOrder. deserialize moves past a given prefix of the input array, then decodes the same
 * order with MyUtil into a new object.
 */
package dortazo.com;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class BLACKWHITEIP_ABILITY{
	short usMaxBlackNums;								//最大黑名单个数
	short usMaxWhiteNums;								//最大白名单个数
	/**
	 * Twelve 8-byte slots, so 2 + 2 + 12*8 = 100 bytes, the size GetStructSize reports.
	 */
	long[] Res = new long[12];							
	
	public static int  GetStructSize()
	{
		return 100 ;
	}
	public byte[] serialize() throws IOException
	{
		ByteArrayOutputStream baos= new ByteArrayOutputStream();  
	    DataOutputStream dos = new DataOutputStream  (baos);  

		MyUtil m_util = new MyUtil();
		
		dos.write(m_util.ChangeByteOrder(m_util.short2bytes(usMaxBlackNums),2), 0, 2);
		dos.write(m_util.ChangeByteOrder(m_util.short2bytes(usMaxWhiteNums),2), 0, 2);
		for(int i = 0;i<12;i++)
		{		
			dos.write(m_util.ChangeByteOrder(m_util.long2bytes(Res[i]),8), 0, 8);
		}
		baos.close();    
	    dos.close(); 
		
		return baos.toByteArray(); 
	}
	
	public static BLACKWHITEIP_ABILITY deserialize(byte[] data,int iReadBefore ) throws IOException   
	{  
	    ByteArrayInputStream bais= new ByteArrayInputStream( data);  
	  
	    DataInputStream dis = new DataInputStream  (bais);  
	    
	    BLACKWHITEIP_ABILITY daHead = new BLACKWHITEIP_ABILITY();
	    MyUtil m_util = new MyUtil();
	    
	    // skip the bytes that precede this structure
	    dis.read(data, 0, iReadBefore);
		// The 8-byte buffer is shared: the two short reads refresh only its first two bytes, while
		// each Res read fills all eight.
		byte []testbyte = new byte[8]; 
		dis.read(testbyte,0,2);
		daHead.usMaxBlackNums = m_util.bytes2short(testbyte);
		
		dis.read(testbyte,0,2);		
		daHead.usMaxWhiteNums = m_util.bytes2short(testbyte);
		for(int i = 0;i<12;i++)
		{
			dis.read(testbyte,0,8);		
			daHead.Res[i] = m_util.byte2long(testbyte);
		}
		bais.close();    
	    dis.close(); 
	    
	    return daHead;
	}
}
