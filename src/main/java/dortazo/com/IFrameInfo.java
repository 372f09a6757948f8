/*
 * Parses a 16-byte frame-index record from a byte array starting at a given offset. It reads a
 * 4-byte frameLog, four single bytes for encoding, frame rate, width and height, then 4-byte time
 * and dataSize. Only reading is supported.
 */
package dortazo.com;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

class IFrameInfo {
	int frameLog;//I帧的逻辑位置（第几个I帧）
	byte encodeType;//视频主码流的编码方式
	byte framerate;//帧率
	byte width;//视频主码流的宽
    byte height;//视频主码流的高
    int time;//时间
    int dataSize;
    
    public static int GetStructSize(){
		// 4 + 1 + 1 + 1 + 1 + 4 + 4 = 16, matching what deserialize consumes.
		return 16;
	}
    
    public static IFrameInfo deserialize(byte[] data,int iReadBefore) throws IOException {
  		ByteArrayInputStream bais = new ByteArrayInputStream(data);
          DataInputStream dis = new DataInputStream(bais);
          IFrameInfo daHead = new IFrameInfo();
          MyUtil m_util = new MyUtil();
          // The record starts at iReadBefore; reading that many bytes of data onto itself only
          // advances the stream.
          dis.read(data, 0, iReadBefore);
      	byte[] testbyte = new byte[4];
      	dis.read(testbyte,0,4);
      	daHead.frameLog = m_util.bytes2int(testbyte);
      	daHead.encodeType = dis.readByte();
      	daHead.framerate = dis.readByte();
      	daHead.width = dis.readByte();
      	daHead.height = dis.readByte();
      	dis.read(testbyte,0,4);
      	daHead.time = m_util.bytes2int(testbyte);
      	dis.read(testbyte,0,4);
      	daHead.dataSize = m_util.bytes2int(testbyte);
          bais.close();
          dis.close();
          return daHead;
    }
}
