/*
 * Converts one network-interface record to and from a fixed byte layout. The layout is a 16-byte
 * name, 32-byte MAC text, host, mask and gateway addresses of 4 bytes each, four single-byte flags
 * and 16 reserved bytes. deserialize skips a caller-given prefix of the buffer, then fills a new
 * instance field by field, storing each address as a raw 4-byte array. serialize walks the same
 * fields in the same order, so bytes read in through deserialize are written back unchanged.
 * MyUtil supplies the byte-order and number conversions, and both methods must keep the same field
 * order as GetStructSize.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class CONFIG_NET_ETH {
    byte[] strEthName = new byte[16]; //网卡名,如"eth2"
    byte[] strMacAddr = new byte[32]; //网卡的物理地址
    IPADDR HostIP = new IPADDR();								//主机IP
    IPADDR Submask = new IPADDR();								//子网掩码
    IPADDR Gateway = new IPADDR();								//网关
    byte ucTranMedia;							//媒介类型:0为自适应,1为有限,2为无线,3为光纤
    byte ucDefaultEth;							//是否为缺省网卡 1为缺省网卡,0为非缺省网卡
    byte ucValid;								//判断本结构是否有效,1为有效,0为无效
    byte ucReserve;								//保留为位对齐
    byte[] ucRes = new byte[16]; 				//预留扩展字节
    
    //获得相应的结构体大小
    public static int GetStructSize()
    {
    	// Sum of the byte widths serialize writes; with 4-byte addresses that is 16+32+3*4+4+16 =
    	// 80.
    	return 16 + 32 + 3*IPADDR.GetStructSize() +4 + 16 ;
    }
    /**
     * An address whose object is a byte[] (as deserialize stores it) goes out as its 4 bytes.
     * Otherwise it is written by the shape of its object's string. If isInt passes, it goes out as
     * one int through ChangeByteOrder. If is2Short passes, two 2-byte shorts parsed from its halves
     * are written. Otherwise the first 4 bytes of its default-charset encoding are written, so that
     * string must encode to at least 4 bytes.
     */
    public byte[] serialize()throws IOException 
	 {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		MyUtil m_util = new MyUtil();
		// write(array,0,n) sends exactly n bytes, so the name and MAC arrays must hold at least 16
		// and 32 bytes or an IndexOutOfBoundsException is thrown.
		dos.write(strEthName, 0, 16);
		dos.write(strMacAddr, 0, 32);
		if(HostIP.object instanceof byte[])
		{
			dos.write((byte[]) HostIP.object, 0, 4);
		}
		else if(m_util.isInt(HostIP.object.toString()))
		{
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Integer.parseInt(HostIP.object.toString())),4),0,4);
		}
		else if(m_util.is2Short(HostIP.object.toString()))
		{
        	String HostIP_string = HostIP.object.toString();
        	// The string is split at length()/2, so "12345678" gives "1234" and "5678", and for an
        	// odd length the second half gets the extra character; each half must parse as a short
        	// or Short.parseShort throws NumberFormatException.
        	dos.write(m_util.ChangeByteOrder(m_util.short2bytes(Short.parseShort(HostIP_string.substring(0, HostIP_string.length()/2))),2),0,2);
        	dos.write(m_util.ChangeByteOrder(m_util.short2bytes(Short.parseShort(HostIP_string.substring(HostIP_string.length()/2))),2),0,2);
		}
		else
		{
			dos.write(HostIP.object.toString().getBytes(), 0, 4);
		}
		if(Submask.object instanceof byte[])
		{
			dos.write((byte[]) Submask.object, 0, 4);
		}
		else if(m_util.isInt(Submask.object.toString()))
		{
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Integer.parseInt(Submask.object.toString())),4),0,4);
		}
		else if(m_util.is2Short(Submask.object.toString()))
		{
        	String Submask_string = Submask.object.toString();
        	dos.write(m_util.ChangeByteOrder(m_util.short2bytes(Short.parseShort(Submask_string.substring(0, Submask_string.length()/2))),2),0,2);
        	dos.write(m_util.ChangeByteOrder(m_util.short2bytes(Short.parseShort(Submask_string.substring(Submask_string.length()/2))),2),0,2);
		}
		else
		{
			dos.write(Submask.object.toString().getBytes(), 0, 4);
		}
		if(Gateway.object instanceof byte[])
		{
			dos.write((byte[]) Gateway.object, 0, 4);
		}
		else if(m_util.isInt(Gateway.object.toString()))
		{
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Integer.parseInt(Gateway.object.toString())),4),0,4);
		}
		else if(m_util.is2Short(Gateway.object.toString()))
		{
        	String Gateway_string = Gateway.object.toString();
        	dos.write(m_util.ChangeByteOrder(m_util.short2bytes(Short.parseShort(Gateway_string.substring(0, Gateway_string.length()/2))),2),0,2);
        	dos.write(m_util.ChangeByteOrder(m_util.short2bytes(Short.parseShort(Gateway_string.substring(Gateway_string.length()/2))),2),0,2);
		}
		else
		{
			dos.write(Gateway.object.toString().getBytes(), 0, 4);
		}
		// The flags go out as single raw bytes with no byte-order change.
		dos.writeByte(ucTranMedia);
		dos.writeByte(ucDefaultEth);
		dos.writeByte(ucValid);
		dos.writeByte(ucReserve);
		dos.write(ucRes, 0, 16);
		// Closing a ByteArrayOutputStream has no effect, so toByteArray after close still returns
		// every byte written.
		baos.close();
		dos.close();
		return baos.toByteArray();
	 }
	  public static CONFIG_NET_ETH deserialize(byte[] data ,int iReadBefore) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		CONFIG_NET_ETH daHead = new CONFIG_NET_ETH();
		MyUtil m_util = new MyUtil();
		// The stream starts at offset 0 and reads into data at offset 0, so the bytes are copied
		// onto themselves and the only effect is moving the stream past the prefix.
		dis.read(data,0,iReadBefore);//读取之前的字节，不需要该过程的解析。
		dis.read(daHead.strEthName,0, 16);
		dis.read(daHead.strMacAddr,0, 32);
		byte[] testbyte=new byte[4];
		// When the buffer runs out, read fills fewer bytes without throwing and leaves the rest of
		// the fresh array zero, whereas readByte below throws EOFException.
		dis.read(testbyte,0,4);
		daHead.HostIP.object=testbyte;
		// A fresh array for each address keeps the three IPADDR objects from sharing one buffer.
		testbyte=new byte[4];
		dis.read(testbyte,0,4);
		daHead.Submask.object=testbyte;
		testbyte=new byte[4];
		dis.read(testbyte,0,4);
		daHead.Gateway.object=testbyte;
		daHead.ucTranMedia = dis.readByte();
		daHead.ucDefaultEth = dis.readByte();
		daHead.ucValid = dis.readByte();
		daHead.ucReserve = dis.readByte();
		dis.read(daHead.ucRes,0, 16);
		bais.close();
		dis.close();
		return daHead;
	}
}
