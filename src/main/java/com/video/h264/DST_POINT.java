/*
 * Converts a daylight-saving boundary point to and from 24 bytes: year, month and week ints, one
 * 4-byte union slot, and an embedded DSTTIMES. The untyped object field holds the union as a
 * week-day holder, a day-of-year holder or a plain Integer. serialize writes whichever of these it
 * finds, and deserialize always stores an Integer there. The time part is parsed by a separate
 * DSTTIMES.deserialize call on the same buffer at a computed offset, so both offsets must track
 * the field widths.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DST_POINT {
	int iYear; //4 year
	int iMonth;//5 month
	int iWeek;//6 week
	Object object;	//7 日期是一年中的第几天
	DSTTIMES time;

	public static int GetStructSize() {
		// 3*4 + 4 + 8 = 24 bytes.
		return 3*4+DST_POINT_Union_iWeekDay.GetStructSize()+DSTTIMES.GetStructSize();
	}
	public byte[] serialize()throws IOException 
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		MyUtil m_util = new MyUtil();
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(iYear),4),0,4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(iMonth),4),0,4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(iWeek),4),0,4);
		// The union int is this point's holder value, an Integer as deserialize stores it, or 0;
		// the slot is always 4 bytes.
		if(object instanceof DST_POINT_Union_iWeekDay)
		{
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(((DST_POINT_Union_iWeekDay)object).iWeekDay),4),0,4);
		}
		else if(object instanceof DST_POINT_Union_iWeekDay_iDays)
		{
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(((DST_POINT_Union_iWeekDay_iDays)object).iDays),4),0,4);
		}
		else
		{
			// A null object or any other type also lands here and writes 0.
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(object instanceof Integer ? (Integer)object : 0),4),0,4);
		}
		// The constructor leaves time null, so it must be assigned before serialize or this line
		// throws NullPointerException.
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(time.Hour),4),0,4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(time.Minute),4),0,4);
		baos.close();
		dos.close();
		return baos.toByteArray();
	}
	/**
	 * Reads the three leading ints, the union slot into object as an Integer, then time.
	 */
	public static DST_POINT deserialize(byte[] data ,int iReadBefore) throws IOException
	{
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		DST_POINT daHead = new DST_POINT();		
		MyUtil m_util = new MyUtil();
		dis.read(data,0,iReadBefore);//读取之前的字节，不需要该过程的解析。
		byte[] testbyte=new byte[4];
		dis.read(testbyte,0,4);
		daHead.iYear = m_util.bytes2int(testbyte);		
		dis.read(testbyte,0,4);
		daHead.iMonth = m_util.bytes2int(testbyte);
		dis.read(testbyte,0,4);
		daHead.iWeek = m_util.bytes2int(testbyte);
		dis.read(testbyte,0,4);
		daHead.object = m_util.bytes2int(testbyte);
		// The offset is iReadBefore + 12 + 4, the bytes that come before time, so with iReadBefore
		// 0 time starts at byte 16; DSTTIMES does its own skip on data, so dis is not advanced
		// here and is not used again.
		daHead.time = DSTTIMES.deserialize(data, iReadBefore+3*4+DST_POINT_Union_iWeekDay.GetStructSize());
		
		bais.close();
		dis.close();
		return daHead;
	}
	
}
