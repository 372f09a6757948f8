/*
 * Converts a daylight-saving setting to and from its wire form: two transition points, then an
 * enable byte and three ucRes bytes. Each point is six 4-byte ints: year, month, week, the union
 * slot, hour and minute. deserialize builds fresh points and times itself, while serialize expects
 * them to be present already.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class NET_DST_CFG {
	/* Get the struct size.*/
	public static int GetStructSize(){
		   // The 4 is ucEnable plus the three ucRes bytes. serialize writes 6 × 4 = 24 bytes per
		   // point, 52 in all.
		   return 4 + 2 * DST_POINT.GetStructSize();
	}

	// 夏令时区域和时间
    DST_POINT iDST[] = new DST_POINT[2];
    // 非0-使能 0-不使能  0xF0-自动
    byte ucEnable;    
    byte ucRes[] = new byte[3];
    
	public byte[] serialize() throws IOException {
	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    DataOutputStream dos = new DataOutputStream(baos);
	    MyUtil m_util = new MyUtil();
	    //iDST
		for(int i = 0; i < 2; i++){
			// The array starts as two nulls. Both iDST entries and their time objects must be set
			// before serialize, or this line throws NullPointerException.
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(iDST[i].iYear),4),0,4);
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(iDST[i].iMonth),4),0,4);
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(iDST[i].iWeek),4),0,4);
			// The union is a single 4-byte slot: this point's iWeekDay or iDays, an Integer as
			// deserialize stores it, or 0.
			if(iDST[i].object instanceof DST_POINT_Union_iWeekDay){
				dos.write(m_util.ChangeByteOrder(m_util.int2bytes(((DST_POINT_Union_iWeekDay)iDST[i].object).iWeekDay),4),0,4);
			}else if(iDST[i].object instanceof DST_POINT_Union_iWeekDay_iDays){
				dos.write(m_util.ChangeByteOrder(m_util.int2bytes(((DST_POINT_Union_iWeekDay_iDays)iDST[i].object).iDays),4),0,4);
			}else{
				// A null object, or any type other than Integer, falls through to 0. An Integer 7
				// is written as 7.
				dos.write(m_util.ChangeByteOrder(m_util.int2bytes(iDST[i].object instanceof Integer ? (Integer)iDST[i].object : 0),4),0,4);
			}
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(iDST[i].time.Hour),4),0,4);
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(iDST[i].time.Minute),4),0,4);
		}
		
		//ucEnable
		dos.writeByte(ucEnable);
		
		//ucRes
		dos.write(ucRes, 0, 3);
		
		baos.close();
		dos.close();
		
	    return baos.toByteArray();
	}
	
	public static NET_DST_CFG deserialize(byte[] data, int iReadBefore) throws IOException {
	    ByteArrayInputStream bais = new ByteArrayInputStream(data);
	    DataInputStream dis = new DataInputStream(bais);
	    NET_DST_CFG daHead = new NET_DST_CFG ();
	    MyUtil m_util = new MyUtil();
	    
	    dis.read(data, 0, iReadBefore);
	    
	    byte[] testbyte = new byte[4];
	    for(int i = 0; i < 2; i++){
	    	daHead.iDST[i] = new DST_POINT();
	    	dis.read(testbyte, 0, 4);
	    	daHead.iDST[i].iYear = m_util.bytes2int(testbyte);
	    	dis.read(testbyte, 0, 4);
	    	daHead.iDST[i].iMonth = m_util.bytes2int(testbyte);
	    	dis.read(testbyte, 0, 4);
	    	daHead.iDST[i].iWeek = m_util.bytes2int(testbyte);
			// The union slot is read into object as an Integer, then hour and minute.
			dis.read(testbyte, 0, 4);
			// The int from bytes2int is boxed to an Integer, which lets a later serialize take the
			// Integer branch and write it back.
			daHead.iDST[i].object = m_util.bytes2int(testbyte);
			daHead.iDST[i].time = new DSTTIMES();
			dis.read(testbyte, 0, 4);
			daHead.iDST[i].time.Hour = m_util.bytes2int(testbyte);
			dis.read(testbyte, 0, 4);
			daHead.iDST[i].time.Minute = m_util.bytes2int(testbyte);
	    }
	    
	    //ucEnable
	    daHead.ucEnable = dis.readByte();
	    
	    //ucRes
	    dis.read(daHead.ucRes, 0, 3);
	    
	    bais.close();
	    dis.close();
	   
	    return daHead;
	}

}
