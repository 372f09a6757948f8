/*
 * Converts a stored-file record to and from a flat byte layout: four single-byte type and channel
 * fields, a start time, an end time, an 80-byte name and 16 spare bytes. Each time goes out as
 * eight 4-byte ints in the order year, month, day, wday, hour, minute, second, isdst, and
 * deserialize reads them back in that same order. serialize needs both times to be set already,
 * while deserialize creates them itself.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class NET_FILEINFO {
	/* Get the struct size.*/
	public static int GetStructSize(){
		   // The 100 is the four single bytes plus ucFileName (80) plus ucRes1 (16). serialize
		   // writes 8 × 4 = 32 bytes per time, 164 in all.
		   return 2 * SYSTEM_TIME.GetStructSize() + 100;
	}

	byte ucFileType;    
	byte ucSubType;  
	byte ucChannel; 
	byte ucRes;
	/**
	 * Null on a new instance. serialize reads fields from both times, so a record built by hand
	 * must assign them first or a NullPointerException follows.
	 */
	SYSTEM_TIME stStartTime;
	SYSTEM_TIME stEndTime;
	
	// 最长为80个字节
	byte[] ucFileName = new byte[80];
	                         			
	byte[] ucRes1 = new byte[16];
	
	public byte[] serialize() throws IOException {
	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    DataOutputStream dos = new DataOutputStream(baos);
	    MyUtil m_util = new MyUtil();
	    
	    dos.writeByte(ucFileType);
	    dos.writeByte(ucSubType);
	    dos.writeByte(ucChannel);
	    dos.writeByte(ucRes);
	    
	    dos.write(m_util.ChangeByteOrder(m_util.int2bytes(stStartTime.year),4),0,4);
	    dos.write(m_util.ChangeByteOrder(m_util.int2bytes(stStartTime.month),4),0,4);
	    dos.write(m_util.ChangeByteOrder(m_util.int2bytes(stStartTime.day),4),0,4);
	    dos.write(m_util.ChangeByteOrder(m_util.int2bytes(stStartTime.wday),4),0,4);
	    dos.write(m_util.ChangeByteOrder(m_util.int2bytes(stStartTime.hour),4),0,4);
	    dos.write(m_util.ChangeByteOrder(m_util.int2bytes(stStartTime.minute),4),0,4);
	    dos.write(m_util.ChangeByteOrder(m_util.int2bytes(stStartTime.second),4),0,4);
	    dos.write(m_util.ChangeByteOrder(m_util.int2bytes(stStartTime.isdst),4),0,4);
	    
	    dos.write(m_util.ChangeByteOrder(m_util.int2bytes(stEndTime.year),4),0,4);
	    dos.write(m_util.ChangeByteOrder(m_util.int2bytes(stEndTime.month),4),0,4);
	    dos.write(m_util.ChangeByteOrder(m_util.int2bytes(stEndTime.day),4),0,4);
	    dos.write(m_util.ChangeByteOrder(m_util.int2bytes(stEndTime.wday),4),0,4);
	    dos.write(m_util.ChangeByteOrder(m_util.int2bytes(stEndTime.hour),4),0,4);
	    dos.write(m_util.ChangeByteOrder(m_util.int2bytes(stEndTime.minute),4),0,4);
	    dos.write(m_util.ChangeByteOrder(m_util.int2bytes(stEndTime.second),4),0,4);
	    dos.write(m_util.ChangeByteOrder(m_util.int2bytes(stEndTime.isdst),4),0,4);
	    
	    // Exactly 80 and 16 bytes are written whatever the text length. A shorter name goes out
	    // followed by whatever bytes come after it in the array.
	    dos.write(ucFileName,0,80);
	    dos.write(ucRes1,0,16);
	    
		baos.close();
		dos.close();
		
	    return baos.toByteArray();
	}
	
	public static NET_FILEINFO deserialize(byte[] data, int iReadBefore) throws IOException {
	    ByteArrayInputStream bais = new ByteArrayInputStream(data);
	    DataInputStream dis = new DataInputStream(bais);
	    NET_FILEINFO daHead = new NET_FILEINFO ();
	    MyUtil m_util = new MyUtil();
	    dis.read(data, 0, iReadBefore);
	    
	    byte[] testbyte = new byte[4];

	    daHead.ucFileType = dis.readByte();
	    daHead.ucSubType = dis.readByte();
	    daHead.ucChannel = dis.readByte();
	    daHead.ucRes = dis.readByte();
	    
	    // Both times are created before any field is read, because the reads below assign straight
	    // into them.
	    daHead.stStartTime = new SYSTEM_TIME();
	    daHead.stEndTime = new SYSTEM_TIME();
	    dis.read(testbyte, 0, 4);
	    daHead.stStartTime.year= m_util.bytes2int(testbyte);
	    dis.read(testbyte, 0, 4);
	    daHead.stStartTime.month= m_util.bytes2int(testbyte);
	    dis.read(testbyte, 0, 4);
	    daHead.stStartTime.day= m_util.bytes2int(testbyte);
	    dis.read(testbyte, 0, 4);
	    daHead.stStartTime.wday= m_util.bytes2int(testbyte);
	    dis.read(testbyte, 0, 4);
	    daHead.stStartTime.hour= m_util.bytes2int(testbyte);
	    dis.read(testbyte, 0, 4);
	    daHead.stStartTime.minute= m_util.bytes2int(testbyte);
	    dis.read(testbyte, 0, 4);
	    daHead.stStartTime.second= m_util.bytes2int(testbyte);
	    dis.read(testbyte, 0, 4);
	    daHead.stStartTime.isdst= m_util.bytes2int(testbyte);
	    
	    // The end time starts 36 bytes past the prefix: 4 single bytes plus 32 bytes of start
	    // time.
	    dis.read(testbyte, 0, 4);
	    daHead.stEndTime.year= m_util.bytes2int(testbyte);
	    dis.read(testbyte, 0, 4);
	    daHead.stEndTime.month= m_util.bytes2int(testbyte);
	    dis.read(testbyte, 0, 4);
	    daHead.stEndTime.day= m_util.bytes2int(testbyte);
	    dis.read(testbyte, 0, 4);
	    daHead.stEndTime.wday= m_util.bytes2int(testbyte);
	    dis.read(testbyte, 0, 4);
	    daHead.stEndTime.hour= m_util.bytes2int(testbyte);
	    dis.read(testbyte, 0, 4);
	    daHead.stEndTime.minute= m_util.bytes2int(testbyte);
	    dis.read(testbyte, 0, 4);
	    daHead.stEndTime.second= m_util.bytes2int(testbyte);
	    dis.read(testbyte, 0, 4);
	    daHead.stEndTime.isdst= m_util.bytes2int(testbyte);
	    
	    // Fills the name array in place. The bytes stay raw, and no length is kept.
	    dis.read(daHead.ucFileName, 0, 80);
	    dis.read(daHead.ucRes1, 0, 16);
	    
	    bais.close();
	    dis.close();
	   
	    return daHead;
	}

}
