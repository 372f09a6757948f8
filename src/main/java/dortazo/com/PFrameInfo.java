/*
 * Reads an 8-byte P-frame header, a frame log int then a data size int, out of a byte buffer
 * starting after a given offset.
 */
package dortazo.com;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * P帧数据头
 * **/
class PFrameInfo {
	int frameLog;   //帧log
	int dataSize;//帧大小
	
	public static int GetStructSize() {
		return 8;
	}
	public static PFrameInfo deserialize(byte[] data,int iReadBefore) throws IOException {
		ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
		DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
		PFrameInfo daHead = new PFrameInfo();
		MyUtil m_util=new MyUtil();		
		// Reading data's own prefix into itself leaves it unchanged and just skips iReadBefore
		// bytes before the two ints are read.
		dataInputStream.read(data, 0, iReadBefore);
		byte [] testbyte =new byte[4];
		dataInputStream.read(testbyte, 0, 4);
		daHead.frameLog = m_util.bytes2int(testbyte);
		dataInputStream.read(testbyte, 0, 4);
		daHead.dataSize = m_util.bytes2int(testbyte);
		
		byteArrayInputStream.close();
		dataInputStream.close();
		return daHead;
	}
}
