/*
 * Holds an 8-byte packet header, a length and a sequence number, and converts it to and from
 * bytes. The two fields get opposite byte-order handling: serialize passes only packet_seq through
 * ChangeByteOrder, while deserialize passes only packet_length through it.
 */
package dortazo.com;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 自定义数据头
 * **/
public class OwspPacketHeader {
	public int packet_length; //包长
	public int packet_seq; //包序列号
	
	public static int GetStructSize() {
		return 8;
	}
	
	public byte[] serialize() throws IOException {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
		MyUtil m_util=new MyUtil();
		dataOutputStream.write(m_util.int2bytes(packet_length),0,4);
		dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes(packet_seq),4),0,4);		
		
		byteArrayOutputStream.close();
		dataOutputStream.close();
	   return byteArrayOutputStream.toByteArray();
	}
	public static OwspPacketHeader deserialize(byte[] data,int iReadBefore) throws IOException {
		ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
		DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
		OwspPacketHeader daHead = new OwspPacketHeader();
		MyUtil m_util=new MyUtil();
		// Reading the first iReadBefore bytes of data into data leaves it unchanged and only moves
		// the stream past that prefix; the length then comes from the next four bytes.
		dataInputStream.read(data, 0, iReadBefore);
		byte[] testbyte =new byte[4];
		dataInputStream.read(testbyte, 0, 4);
		daHead.packet_length=m_util.bytes2int(m_util.ChangeByteOrder(testbyte,4));
		dataInputStream.read(testbyte, 0, 4);
		daHead.packet_seq=m_util.bytes2int(testbyte);
		
		byteArrayInputStream.close();
		dataInputStream.close();
		return daHead;
	}
}
