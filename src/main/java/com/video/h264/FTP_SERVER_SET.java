/*
 * Holds an FTP server setting and converts it to and from a fixed-layout byte block. serialize
 * writes the stServer fields, then the directory name, type, file length, interval and reserved
 * block, with each int passed through MyUtil.int2bytes and ChangeByteOrder. deserialize reads the
 * same fields back in the same order after skipping a leading offset. GetStructSize gives the
 * block's length for callers that size buffers.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 *   ftp服务器设置
 *
 */
class FTP_SERVER_SET 
{
	 IPADDR_SERVER		stServer = new IPADDR_SERVER();		///<IP服务器配置
	 byte			cDirName[] = new byte[240];		///<目录名
	int		iType;    		///<类型 0－报警 1－定时
	int		iFileLen;		///<文件打包长度
	int		iInterval;		///<间隔时间，定时器上传有效
	byte			cRev[] = new byte[128];
	
	public static int GetStructSize(){

		// 380 is the local tail: 240 directory bytes, three 4-byte ints and 128 reserved bytes
		// (240 + 12 + 128).
		int size=380;
		size+=IPADDR_SERVER.GetStructSize();
		
		return size;
	}
	
	public byte[] serialize() throws IOException { 
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		
		MyUtil m_util = new MyUtil();
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(stServer.Enable),4), 0, 4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(stServer.iKey),4), 0, 4);
		dos.write(stServer.Server.ServerName, 0, 64);
		
		// The IP may be held as raw bytes, a decimal int string, a string split at its middle into
		// two shorts (length 8 splits as 4 + 4 characters), or other text whose first 4 bytes are
		// sent; each branch emits exactly 4 bytes.
		if (stServer.Server.ip.object instanceof byte[])
		{
			dos.write((byte[]) stServer.Server.ip.object, 0, 4);
		}
		else if (m_util.isInt(stServer.Server.ip.object.toString())) 
		{
    		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Integer.parseInt(stServer.Server.ip.object.toString())),4), 0, 4);
		}
		else if(m_util.is2Short(stServer.Server.ip.object.toString()))
		{
			dos.write(m_util.ChangeByteOrder(m_util.short2bytes(Short.parseShort(stServer.Server.ip.object.toString().substring(0, stServer.Server.ip.object.toString().length()/2))),2), 0, 2);
    		dos.write(m_util.ChangeByteOrder(m_util.short2bytes(Short.parseShort(stServer.Server.ip.object.toString().substring(stServer.Server.ip.object.toString().length()/2))),2), 0, 2);
		}
		else
		{
			// The text must encode to at least 4 bytes, or write throws IndexOutOfBoundsException.
			dos.write(stServer.Server.ip.object.toString().getBytes(), 0, 4);
		}
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(stServer.Server.Port),4), 0, 4);
		dos.write(stServer.Server.UserName, 0, 64);
		dos.write(stServer.Server.Password, 0, 64);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(stServer.Server.Anonymity),4), 0, 4);
		dos.write(cDirName, 0, 240);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(iType),4), 0, 4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(iFileLen),4), 0, 4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(iInterval),4), 0, 4);
		dos.write(cRev, 0, 128);
		
        // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns every byte
        // written.
        baos.close();
        dos.close();
        return baos.toByteArray();        
    }
    
     public static FTP_SERVER_SET deserialize(byte[] data,int iReadBefore) throws IOException {       
    	ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        FTP_SERVER_SET daHead = new FTP_SERVER_SET();
        MyUtil m_util = new MyUtil();
        // Skips the first iReadBefore bytes; they are copied onto the same positions of data, so
        // the array is unchanged.
        dis.read(data, 0, iReadBefore);
        
		byte[] testbyte = new byte[4];
		dis.read(testbyte, 0, 4);
		daHead.stServer.Enable =m_util.bytes2int(testbyte);
    	dis.read(testbyte, 0, 4);
		daHead.stServer.iKey =m_util.bytes2int(testbyte);
    	dis.read(daHead.stServer.Server.ServerName, 0, 64);  
        dis.read(testbyte, 0, 4);
		// Cloned because testbyte is reused for the next fields; the 4 raw bytes later take
		// serialize's byte-array branch unchanged.
		daHead.stServer.Server.ip.object =testbyte.clone();
        dis.read(testbyte, 0, 4);
        daHead.stServer.Server.Port = m_util.bytes2int(testbyte);
        dis.read(daHead.stServer.Server.UserName, 0, 64);     
        dis.read(daHead.stServer.Server.Password, 0, 64);
        dis.read(testbyte, 0, 4);
        daHead.stServer.Server.Anonymity = m_util.bytes2int(testbyte);
        dis.read(daHead.cDirName, 0, 240);

        dis.read(testbyte, 0, 4);
        daHead.iType = m_util.bytes2int(testbyte);
        dis.read(testbyte, 0, 4);
        daHead.iFileLen = m_util.bytes2int(testbyte);
        dis.read(testbyte, 0, 4);
        daHead.iInterval = m_util.bytes2int(testbyte);
        dis.read(daHead.cRev, 0, 128);

        bais.close();
        dis.close();
     return daHead;
}
}
