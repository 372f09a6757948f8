/*
 * Converts a capture-ability block to and from 16 bytes: one mask int followed by three iRes ints.
 * Both methods use the same field order.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/* 视频抓拍*/
class IVIDEO_ABILITY {
	/* Get the struct size.*/
	public static int GetStructSize(){
		  // 4 bytes for iIVideoMask plus 3 × 4 for iRes give the 16 bytes that serialize writes
		  // and deserialize reads.
		  return 16;
	}

	int iIVideoMask;   // 1-抓拍图片分辨率即录像分辨率
	int[] iRes = new int[3];
	
	public byte[] serialize() throws IOException {
	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    DataOutputStream dos = new DataOutputStream(baos);
	    MyUtil m_util = new MyUtil();
	    
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(iIVideoMask),4),0,4);
		// iRes must hold at least three entries. If a shorter array has been assigned to it, this
		// loop throws ArrayIndexOutOfBoundsException.
		for(int i=0;i<3;i++){
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(iRes[i]),4),0,4);
		}
		
		baos.close();
		dos.close();
		
	    return baos.toByteArray();
	}
	
	public static IVIDEO_ABILITY deserialize(byte[] data, int iReadBefore) throws IOException {
	    ByteArrayInputStream bais = new ByteArrayInputStream(data);
	    DataInputStream dis = new DataInputStream(bais);
	    IVIDEO_ABILITY daHead = new IVIDEO_ABILITY ();
	    MyUtil m_util = new MyUtil();
	    
	    dis.read(data, 0, iReadBefore);
	    
	    byte[] testbyte = new byte[4];
	    
	    dis.read(testbyte, 0, 4);
	    daHead.iIVideoMask = m_util.bytes2int(testbyte);
	    
	    for(int i=0;i<3;i++){
	    	dis.read(testbyte, 0, 4);
	    	daHead.iRes[i] = m_util.bytes2int(testbyte);
	    }
	   
	    bais.close();
	    dis.close();
		
	    return daHead;
	}

}
