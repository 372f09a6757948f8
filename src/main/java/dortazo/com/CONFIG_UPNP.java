/*
 * Converts four ints to and from a 16-byte block. serialize writes each through MyUtil's int2bytes
 * and ChangeByteOrder in declaration order. deserialize skips iReadBefore leading bytes and
 * decodes the same four with bytes2int.
 */
package dortazo.com;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class CONFIG_UPNP{
	
	int Enable;
	int WebPort;
	int TCPPort;
	int iRervered;
	
	public static int GetStructSize()
	{
		return 4*4 ;
	}
	public byte[] serialize() throws IOException
	{
		ByteArrayOutputStream baos= new ByteArrayOutputStream();  
	    DataOutputStream dos = new DataOutputStream  (baos);  

		MyUtil m_util = new MyUtil();
		
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Enable),4), 0, 4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(WebPort),4), 0, 4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(TCPPort),4), 0, 4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(iRervered),4), 0, 4);
		
		baos.close();    
	    dos.close(); 
		
		return baos.toByteArray(); 
	}
	
	public static CONFIG_UPNP deserialize(byte[] data,int iReadBefore ) throws IOException   
	{  
	    ByteArrayInputStream bais= new ByteArrayInputStream( data);  
	  
	    DataInputStream dis = new DataInputStream  (bais);  
	    
	    CONFIG_UPNP daHead = new CONFIG_UPNP();
	    MyUtil m_util = new MyUtil();
	    
	    // skip the bytes that precede this structure
	    dis.read(data, 0, iReadBefore);
		// One 4-byte buffer serves all four fields; each is decoded into an int right after its
		// read, so reuse carries nothing over. On short input, read copies fewer bytes without
		// throwing.
		byte []testbyte = new byte[4]; 		
		dis.read(testbyte,0,4);		
		daHead.Enable = m_util.bytes2int(testbyte);
		
		dis.read(testbyte,0,4);		
		daHead.WebPort = m_util.bytes2int(testbyte);
		
		dis.read(testbyte,0,4);		
		daHead.TCPPort = m_util.bytes2int(testbyte);
		
		dis.read(testbyte,0,4);		
		daHead.iRervered = m_util.bytes2int(testbyte);		
		
		bais.close();    
	    dis.close(); 
	    
	    return daHead;
	}
}
