package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Layout: ServerName 64, ip, Port 4, UserName 64, Password 64, Anonymity 4. The ip part takes
 * IPADDR.GetStructSize() bytes.
 */
public class REMOTE_SERVER
{
	public byte         ServerName[]=new byte[64];
	public IPADDR  	 ip = new IPADDR();        //服务器IP
	public int          Port;          //端口号
	public byte         UserName[]=new byte[64];       //用户名
	public byte         Password[]=new byte[64];       //密码
	public int          Anonymity;     //是否匿名
	
	public static int GetStructSize(){
		return 64+IPADDR.GetStructSize()+4+64*2+4;
	}
	
	/**
	 * 序列化字节流
	 * @return byte[] data 需要发给服务器的信息
	 */
	public byte[] serialize() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		
		MyUtil m_util = new MyUtil();
		dos.write(ServerName, 0, 64);
		
		// A byte[] ip.object (as deserialize stores it) goes out as is; otherwise the ip bytes
		// depend on the text of ip.object. An int string becomes 4 reordered bytes.
		if (ip.object instanceof byte[]) {
			dos.write((byte[]) ip.object, 0, 4);
		} else if (m_util.isInt(ip.object.toString())) {
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Integer.parseInt(ip.object.toString())),4), 0, 4);
		} else if (m_util.is2Short(ip.object.toString())) {
			//截取子串（包含开始索引，不包含结束索引）
			dos.write(m_util.ChangeByteOrder(m_util.short2bytes(Short.parseShort(ip.object.toString().substring(0, ip.object.toString().length()/2))),2), 0, 2);
			// In the two-short form, text of length 8 yields substring(0, 4) and substring(4). Each
			// of the two writes takes 2 bytes.
			dos.write(m_util.ChangeByteOrder(m_util.short2bytes(Short.parseShort(ip.object.toString().substring(ip.object.toString().length()/2))),2), 0, 2);
		} else {
			// Any other text goes out as its first 4 default-charset bytes, and shorter text makes
			// write throw.
			dos.write(ip.object.toString().getBytes(), 0, 4);
		}		
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Port),4), 0, 4);
		dos.write(UserName, 0, 64);
		dos.write(Password, 0, 64);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Anonymity),4), 0, 4);
		
		baos.close();
		dos.close();
		return baos.toByteArray();	
	}
	
	
	/**
	 * 反序列化字节流
	 * @param data 自己对象播放的的一些信息
	 * @param iReadBefore
	 * @return REMOTE_SERVER
	 */
	public static REMOTE_SERVER deserialize(byte[] data,int iReadBefore) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		REMOTE_SERVER daHead=new REMOTE_SERVER();
		MyUtil m_util = new MyUtil();
	
		dis.read(data, 0, iReadBefore);
		dis.read(daHead.ServerName, 0, 64);
		byte[] testbyte=new byte[4];
		dis.read(testbyte, 0, 4);
		daHead.ip.object=testbyte.clone();
		dis.read(testbyte, 0, 4);
		daHead.Port=m_util.bytes2int(testbyte);		
		dis.read(daHead.UserName, 0, 64);		
		dis.read(daHead.Password, 0, 64);
		dis.read(testbyte, 0, 4);
		daHead.Anonymity=m_util.bytes2int(testbyte);
		bais.close();
		dis.close();
		return daHead;
		
	}
	
	
}
