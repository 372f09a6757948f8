/*
 * Converts general device settings to and from a 40-byte layout whose order differs from the field
 * declarations. The order is the control mask and local number, two shorts, eight single bytes,
 * then the two language ints and the three iRes ints. serialize and deserialize walk this same
 * order, so a change in one needs the matching change in the other.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class NET_GENERAL {
	/* Get the struct size.*/
	public static int GetStructSize(){
		   // The 20 is two ints (8), two shorts (4) and eight bytes (8). Then come 3 × 4 for uiRes
		   // and 4 + 4 for the two language ints, 40 in all.
		   return 20 + 3 * 4 + 4 + 4;
	}

	int uiSupportLanguage;
	int uiCurLanguage;
	int[] uiRes = new int[3];
	int iCtrlMask;
	int iLocalNo;
	
	short usScreenSaveTime;    
	short usAutoLogout; 
	byte ucDateFormat;  
	byte ucDateSprtr;
	byte ucTimeFmt;
	byte ucRes;    
	byte ucSupportVideoFmt;
	byte ucCurVideoFmt;
	
	byte ucMenuLayer;          // 菜单层数(0-四层，1-三层)
    byte ucResolution;
    
	public byte[] serialize() throws IOException {
	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    DataOutputStream dos = new DataOutputStream(baos);
	    MyUtil m_util = new MyUtil();
	    
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(iCtrlMask),4),0,4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(iLocalNo),4),0,4);
		
		dos.write(m_util.ChangeByteOrder(m_util.short2bytes(usScreenSaveTime),2),0,2);
		dos.write(m_util.ChangeByteOrder(m_util.short2bytes(usAutoLogout),2),0,2);
		
		dos.writeByte(ucDateFormat);
		dos.writeByte(ucDateSprtr);
		dos.writeByte(ucTimeFmt);
		dos.writeByte(ucRes);
		dos.writeByte(ucSupportVideoFmt);
		dos.writeByte(ucCurVideoFmt);
		dos.writeByte(ucMenuLayer);
		dos.writeByte(ucResolution);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiSupportLanguage),4),0,4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiCurLanguage),4),0,4);
		
		for(int i=0;i<3;i++){
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiRes[i]),4),0,4);
		}
		
		baos.close();
		dos.close();
		
	    return baos.toByteArray();
	}
	
	public static NET_GENERAL deserialize(byte[] data, int iReadBefore) throws IOException {
	    ByteArrayInputStream bais = new ByteArrayInputStream(data);
	    DataInputStream dis = new DataInputStream(bais);
	    NET_GENERAL daHead = new NET_GENERAL ();
	    MyUtil m_util = new MyUtil();
	    
	    dis.read(data, 0, iReadBefore);
	    
	    byte[] testbyte = new byte[4];
	    dis.read(testbyte, 0, 4);
	    daHead.iCtrlMask = m_util.bytes2int(testbyte);
	    dis.read(testbyte, 0, 4);
	    daHead.iLocalNo = m_util.bytes2int(testbyte);
	    
	    // Only the first two slots of the 4-byte testbyte are refreshed here. The last two still
	    // hold bytes from the iLocalNo read when bytes2short receives the array.
	    dis.read(testbyte, 0, 2);
	    daHead.usScreenSaveTime = m_util.bytes2short(testbyte);
	    dis.read(testbyte, 0, 2);
	    daHead.usAutoLogout = m_util.bytes2short(testbyte);
	    
	    daHead.ucDateFormat = dis.readByte();
	    daHead.ucDateSprtr = dis.readByte();
	    daHead.ucTimeFmt = dis.readByte();
	    daHead.ucRes = dis.readByte();
	    daHead.ucSupportVideoFmt = dis.readByte();
	    daHead.ucCurVideoFmt = dis.readByte();
	    daHead.ucMenuLayer = dis.readByte();
	    daHead.ucResolution = dis.readByte();
	    
	    // uiSupportLanguage starts 20 bytes past the prefix: 8 for the two ints, 4 for the shorts
	    // and 8 for the single bytes.
	    dis.read(testbyte, 0, 4);
	    daHead.uiSupportLanguage = m_util.bytes2int(testbyte);
	    dis.read(testbyte, 0, 4);
	    daHead.uiCurLanguage = m_util.bytes2int(testbyte);
	    
	    for(int i =0;i<3;i++){
	    	dis.read(testbyte, 0, 4);
	    	daHead.uiRes[i] = m_util.bytes2int(testbyte);
	    }
	   
	    bais.close();
	    dis.close();
		
	    return daHead;
	}
}
