/*
 * Reads a 16-byte frame header from a byte array, after skipping a caller-given prefix, into a
 * frame marker, encoding type, frame rate, two size codes, a time and a data size.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/*
 *	Define the I-Frame struct 
 */
class IFrameInfo {
	/* Get the struct size.*/
	public static int GetStructSize(){
		   // 4 for frameLog, 4 single bytes, 4 for time and 4 for dataSize make the 16 bytes that
		   // deserialize reads after the prefix.
		   return 16;
	}

	int frameLog;
	byte encodeType; // h264 or Mpeg4
	byte framerate;
	/*
	 * 1:CIF,2:D1,3:QCIF,4:VGA 5:QVGA 6:SVCD 7:320x240 8:QQVGA --   -2:960*480 -3:960*240  RESOLUTION_WID_HGT
	 */
	byte height;
	byte width;
	
	int time;
	int dataSize;
	public static IFrameInfo deserialize(byte[] data, int iReadBefore) throws IOException {
	    ByteArrayInputStream bais = new ByteArrayInputStream(data);
	    DataInputStream dis = new DataInputStream(bais);
	    IFrameInfo daHead = new IFrameInfo ();
	    MyUtil m_util = new MyUtil();
	    
	    // Skips the first iReadBefore bytes. They are copied onto the same positions of data, so
	    // the array is left as it was.
	    dis.read(data, 0, iReadBefore);
	    
	    byte[] testbyte = new byte[4];
	    dis.read(testbyte, 0, 4);
	    daHead.frameLog = m_util.bytes2int(testbyte);
	    daHead.encodeType = dis.readByte();
	    daHead.framerate = dis.readByte();
	    daHead.height = dis.readByte();
	    daHead.width = dis.readByte();
	    dis.read(testbyte, 0, 4);
	    daHead.time = m_util.bytes2int(testbyte);
	    dis.read(testbyte, 0, 4);
	    daHead.dataSize = m_util.bytes2int(testbyte);
	    
	    bais.close();
	    dis.close();
	   
	    return daHead;
	}
}
