/*
 * Converts a fixed 100-byte block: a 64-byte host name, five ints, four single bytes and three
 * reserved ints. serialize emits them in declaration order, ints through MyUtil as 4 bytes and the
 * four bytes raw. deserialize skips iReadBefore bytes, then reads the same order back into a new
 * object.
 */
package dortazo.com;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class CONFIG_NET_APP{

	byte[] HostName = new byte[64];			//主机名称配置
	int HttpPort;							//WEB端口
	int TCPPort;								//TCP端口
	int SSLPort;								//SSL端口
	int UDPPort;								//UDP端口
	int MaxConn;								//最多在线连接
	byte ucMonMode;						//监视协议
	byte ucUseTransPlan;	
	byte ucTransPlan;	
	byte ucHighSpeedDownload;				//传输速度
	int[] iRes = new int[3];
	
	public static int  GetStructSize()
	{
		// 64 + 5*4 + 4*1 + 3*4 = 100, the exact count serialize writes.
		return 100 ;
	}
	public byte[] serialize() throws IOException
	{
		ByteArrayOutputStream baos= new ByteArrayOutputStream();  
	    DataOutputStream dos = new DataOutputStream  (baos);  

		MyUtil m_util = new MyUtil();
		
		// HostName must be at least 64 bytes long; only its first 64 are written, and a shorter
		// array makes write throw IndexOutOfBoundsException.
		dos.write(HostName, 0, 64);
		
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(HttpPort),4), 0, 4);

		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(TCPPort),4), 0, 4);
				
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(SSLPort),4), 0, 4);
		
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(UDPPort),4), 0, 4);
		
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(MaxConn),4), 0, 4);
		
		// writeByte emits just the low eight bits, with no byte-order step since a single byte has
		// none.
		dos.writeByte(ucMonMode);
		dos.writeByte(ucUseTransPlan);
		dos.writeByte(ucTransPlan);
		dos.writeByte(ucHighSpeedDownload);
		for(int i = 0;i<3;i++)
		{
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(iRes[i]),4), 0, 4);
		}
				
		baos.close();    
	    dos.close(); 
		
		return baos.toByteArray();
	}
	
	public static CONFIG_NET_APP deserialize(byte[] data,int iReadBefore ) throws IOException   
	{  
	    ByteArrayInputStream bais= new ByteArrayInputStream( data);  
	  
	    DataInputStream dis = new DataInputStream  (bais);  
	    
	    CONFIG_NET_APP daHead = new CONFIG_NET_APP();
	    MyUtil m_util = new MyUtil();
	    
	    // skip the bytes that precede this structure
	    dis.read(data, 0, iReadBefore);
		
		dis.read(daHead.HostName,0,64);

		byte []testbyte = new byte[4]; 
		dis.read(testbyte,0,4);		
		daHead.HttpPort = m_util.bytes2int(testbyte);
		
		dis.read(testbyte,0,4);	
		daHead.TCPPort = m_util.bytes2int(testbyte);
		
		dis.read(testbyte,0,4);		
		daHead.SSLPort = m_util.bytes2int(testbyte);
		
		dis.read(testbyte,0,4);		
		daHead.UDPPort = m_util.bytes2int(testbyte);
		
		dis.read(testbyte,0,4);	
		daHead.MaxConn = m_util.bytes2int(testbyte);
		
		// Unlike read, readByte throws EOFException when the input is exhausted, so a block cut
		// short here fails instead of leaving default values.
		daHead.ucMonMode = dis.readByte();	
		daHead.ucUseTransPlan = dis.readByte();	
		daHead.ucTransPlan = dis.readByte();	
		daHead.ucHighSpeedDownload = dis.readByte();
		
		for(int i = 0;i<3;i++)
		{
			dis.read(testbyte,0,4);	
			daHead.iRes[i] = m_util.bytes2int(testbyte);
		}
		
		bais.close();    
	    dis.close(); 
		
		return daHead;
	}
}
