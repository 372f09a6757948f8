/*
 * Holds a calendar time as eight ints and converts it to and from a 32-byte array, each field
 * taking 4 bytes. serialize passes every field through int2bytes and ChangeByteOrder before
 * writing. deserialize reads each 4-byte slot back through bytes2int in the same year-to-isdst
 * order. No range checks are made, so values such as month 12 or hour 24 pass through unchanged.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SYSTEM_TIME
{
	 public int year;    /* 年，四位。如2012 */
	 public int month;    /*  月。0-11，分别表示当年的一月到十二月。   */
	 public int day;   /* 表示这日是这个月的哪一天。    */
	 public int wday;    /*  表示当天星期几，0-6，0表示星期天。     */
	 public int hour;    /*  表示时，0-23。  */
	 public int minute;    /*  表示分钟。 0-59  */
	 public int second;   /* 表示秒。 0到59   */
	 public int isdst;	/*夏令时标识符，实行夏令时的时候，isdst为正。不实行夏令时的进候，isdst为0；不了解情况时，isdst为负	*/
	
	 public static int GetStructSize(){
		 return 4*8;
	 }
	 
		/**
		 * 序列化字节流
		 * @return byte[] data
		 */
		public byte[] serialize() throws IOException {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			
			MyUtil m_util = new MyUtil();
			
			// Field order is the layout: year occupies bytes 0–3 and isdst bytes 28–31 of the
			// result.
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(year),4), 0, 4);
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(month),4), 0, 4);
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(day),4), 0, 4);
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(wday),4), 0, 4);
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(hour),4), 0, 4);
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(minute),4), 0, 4);
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(second),4), 0, 4);
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(isdst),4), 0, 4);
			
			baos.close();
			dos.close();
			return baos.toByteArray();	
		}
		
		/**
		 * 反序列化字节流
		 * @param data 自己对象播放的的一些信息
		 * @param iReadBefore
		 * @return SYSTEM_TIME
		 */
		public static SYSTEM_TIME deserialize(byte[] data,int iReadBefore) throws IOException {
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			DataInputStream dis = new DataInputStream(bais);
			SYSTEM_TIME daHead=new SYSTEM_TIME();
			MyUtil m_util = new MyUtil();
		
			// With iReadBefore 8, year is read from data[8..11] and isdst from data[36..39].
			dis.read(data, 0, iReadBefore);
			byte[] testbyte=new byte[4];
			// One buffer serves all eight reads. If data runs out, read leaves it untouched, so
			// the remaining fields get the last contents it was filled with.
			dis.read(testbyte, 0, 4);
			daHead.year=m_util.bytes2int(testbyte);
			dis.read(testbyte, 0, 4);
			daHead.month=m_util.bytes2int(testbyte);				
			dis.read(testbyte, 0, 4);
			daHead.day=m_util.bytes2int(testbyte);				
			dis.read(testbyte, 0, 4);
			daHead.wday=m_util.bytes2int(testbyte);				
			dis.read(testbyte, 0, 4);
			daHead.hour=m_util.bytes2int(testbyte);				
			dis.read(testbyte, 0, 4);
			daHead.minute=m_util.bytes2int(testbyte);				
			dis.read(testbyte, 0, 4);
			daHead.second=m_util.bytes2int(testbyte);				
			dis.read(testbyte, 0, 4);
			daHead.isdst=m_util.bytes2int(testbyte);				
			bais.close();
			dis.close();
			return daHead;
			
		}
}
