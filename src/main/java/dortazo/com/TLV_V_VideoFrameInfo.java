/*
 * Decodes a 12-byte video frame info body after a header: two single bytes, a 2-byte checksum and
 * two 4-byte values, after first skipping tlvhead_length bytes.
 */
package dortazo.com;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class TLV_V_VideoFrameInfo {
	public byte channelId;
	byte reserve ;
	short checksum;
	int frameIndex;
	public int time;
	
	/**
	 * 1 + 1 + 2 + 4 + 4 = 12 bytes.
	 */
	public static int GetStructSize() {
		return 12;
	}  
	
	public static TLV_V_VideoFrameInfo deserialize(byte[] pBuf,int tlvhead_length) throws IOException{
		
		ByteArrayInputStream inputStream = new ByteArrayInputStream(pBuf);
		DataInputStream dataInputStream = new DataInputStream(inputStream);
		TLV_V_VideoFrameInfo daHead = new TLV_V_VideoFrameInfo();
		MyUtil m_util = new MyUtil();
		dataInputStream.read(pBuf, 0, tlvhead_length);
		
		byte[] testbyte=new byte[4];
		daHead.channelId = dataInputStream.readByte();
		daHead.reserve =  dataInputStream.readByte();
		
		// The checksum is only read and stored; nothing here verifies it.
		dataInputStream.read(testbyte,0,2);
		daHead.checksum = m_util.bytes2short(testbyte);

		dataInputStream.read(testbyte,0,4);
		daHead.frameIndex = m_util.bytes2int(testbyte);
		
		dataInputStream.read(testbyte,0,4);
		daHead.time = m_util.bytes2int(testbyte);
		
		inputStream.close();
		dataInputStream.close();
		
		return daHead;
	}

}
