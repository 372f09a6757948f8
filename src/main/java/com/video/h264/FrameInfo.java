/*
 * Reads a single 4-byte integer, frameLog, from a byte array starting at offset iReadBefore and
 * converts it through MyUtil.bytes2int; GetStructSize reports those 4 bytes.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

class FrameInfo 
{
	int					frameLog;
	
	public static int GetStructSize(){

		return 4;
	}
	
	
	
	public static FrameInfo deserialize(byte[] data,int iReadBefore) throws IOException {       
    	ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        FrameInfo daHead = new FrameInfo();
        MyUtil m_util = new MyUtil();
        
        // Skips the leading iReadBefore bytes so the int is taken from that offset.
        dis.read(data, 0, iReadBefore);
		byte[] testbyte = new byte[4];
		
		dis.read(testbyte, 0, 4);
		daHead.frameLog = m_util.bytes2int(testbyte);
		
		bais.close();
        dis.close();
        return daHead;
}
	
}
