/*
 * Holds a 100-byte network application setting: a 64-byte host name, five port and connection
 * ints, four one-byte mode flags and three reserved ints. serialize writes the name raw, the ints
 * through MyUtil and each flag as a single byte. deserialize skips iReadBefore bytes and reads the
 * same sequence back. The layout has no padding, so the flags sit at offsets 84 to 87.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class CONFIG_NET_APP  
{
	byte				HostName[] =new byte[64];		// 本机域名
	int				HttpPort;	// HTTP端口值
	int				TCPPort;	// TCP端口值
	int				SSLPort;	// SSL端口值
	int				UDPPort;	// UDP端口值
	int				MaxConn;	// 最大连接数
	byte				ucMonMode;		// TCP监视模式: 0-主动监视，1-被动侦听
	byte				ucUseTransPlan;	// 启动MTU穿透(0-不使用,1-使用)
	byte				ucTransPlan;	// 穿透策略(0-自适应协议 1-TCP-NET协议 2-RTP协议 3-UDP协议)
	byte				ucHighSpeedDownload;// 是否使用高速下载(0-不使用,1-使用)
	int				 iRes[]=new int[3];
	
	public static int GetStructSize()
	{
		// 64 + 5 * 4 + 4 + 3 * 4 = 100, where the lone 4 covers the four flag bytes.
		return	64	+ 4	* 5	+ 4	+ 	4	* 3;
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

		dos.write(HostName, 0, 64);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(HttpPort), 4),0, 4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(TCPPort), 4),0, 4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(SSLPort), 4),0, 4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(UDPPort), 4),0, 4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(MaxConn), 4),0, 4);

		// Each flag takes exactly one byte, in the order ucMonMode, ucUseTransPlan, ucTransPlan,
		// ucHighSpeedDownload that deserialize expects.
		dos.writeByte(ucMonMode);

		dos.writeByte(ucUseTransPlan);

		dos.writeByte(ucTransPlan);

		dos.writeByte(ucHighSpeedDownload);

		for(int j=0;j<3;j++){
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(iRes[j]), 4), 0, 4);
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
	public static CONFIG_NET_APP deserialize(byte[] data, int iReadBefore)
			throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		int j;
		CONFIG_NET_APP daHead = new CONFIG_NET_APP();
 		MyUtil m_util = new MyUtil();

		dis.read(data, 0, iReadBefore);
		// HostName is copied raw into the new object's existing 64-byte array, with no text
		// decoding.
		dis.read(daHead.HostName, 0, 64);
		
		byte[] testbyte = new byte[4];
		dis.read(testbyte, 0, 4);
		daHead.HttpPort = m_util.bytes2int(testbyte);
		
		dis.read(testbyte, 0, 4);
		daHead.TCPPort = m_util.bytes2int(testbyte);
		
		dis.read(testbyte, 0, 4);
		daHead.SSLPort = m_util.bytes2int(testbyte);
		
		dis.read(testbyte, 0, 4);
		daHead.UDPPort = m_util.bytes2int(testbyte);
		
		dis.read(testbyte, 0, 4);
		daHead.MaxConn = m_util.bytes2int(testbyte);
		
		// readByte throws EOFException if the data ends here, while the earlier read calls return
		// short without an error.
		daHead.ucMonMode = dis.readByte();
		
		daHead.ucUseTransPlan = dis.readByte();
		daHead.ucTransPlan = dis.readByte();
		daHead.ucHighSpeedDownload = dis.readByte();
		for(j=0;j<3;j++){
			dis.read(testbyte, 0, 4);
			daHead.iRes[j] = m_util.bytes2int(testbyte);	
			}

		bais.close();
		dis.close();

		return daHead;
	}
	
}
