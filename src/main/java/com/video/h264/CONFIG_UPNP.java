/*
 * Packs four ints (enable flag, web port, TCP port, reserved) into 16 bytes and back. serialize
 * passes each int through int2bytes and ChangeByteOrder, and deserialize skips a caller-given
 * prefix and decodes each 4-byte group with bytes2int in the same field order.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class CONFIG_UPNP {
	int Enable;  			//< Enable  0x00： 不使能该特性，0x01： 能该特性仅用于获取
	int WebPort; 			//< 认证之后的 HTTP 端口，使用范围如下： [ 0 , 65535 ]
	int TCPPort; 			//< 认证之后的 HDVS 端口，使用范围如下： [ 0 , 65535 ]
	int iRervered;  	  
	
	//获得相应的结构体大小
    public static int GetStructSize()
    {
    	// Four 4-byte ints: 4*4 = 16.
    	return 16 ;
    }
    public byte[] serialize()throws IOException 
	 {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		MyUtil m_util = new MyUtil();
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Enable),4),0,4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(WebPort),4),0,4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(TCPPort),4),0,4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(iRervered),4),0,4);
		baos.close();
		dos.close();
		return baos.toByteArray();
	 }
	  public static CONFIG_UPNP deserialize(byte[] data ,int iReadBefore) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		CONFIG_UPNP daHead = new CONFIG_UPNP();
		MyUtil m_util = new MyUtil();
		dis.read(data,0,iReadBefore);//读取之前的字节，不需要该过程的解析。
		byte[] testbyte=new byte[4];
		// One buffer serves all four reads because bytes2int turns each group into an int before
		// the next read overwrites it.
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
