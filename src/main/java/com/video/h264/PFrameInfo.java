/*
 * Reads two 4-byte integers, a frame value and a data size, out of a byte array starting at a
 * caller-given offset. The file also holds a nested table of PTZ command codes. GetStructSize
 * reports the 8 bytes the two fields take, so a caller can step past this record in a larger
 * buffer.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

class PFrameInfo
{
	int frameLog;
	int dataSize;
	
	public static int GetStructSize(){
		return 4*2;
	}
	/**
	 * 反序列化字节流
	 * @param data 自己对象播放的的一些信息
	 * @param iReadBefore
	 * @return PFrameInfo
	 */
	public static PFrameInfo deserialize(byte[] data,int iReadBefore) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		PFrameInfo daHead=new PFrameInfo();
		MyUtil m_util = new MyUtil();
	
		// Reading iReadBefore bytes back into data itself only moves the stream forward. With
		// iReadBefore 16, frameLog comes from bytes 16–19 and dataSize from 20–23.
		dis.read(data, 0, iReadBefore);
		byte[] testbyte=new byte[4];
		dis.read(testbyte, 0, 4);
		daHead.frameLog=m_util.bytes2int(testbyte);
		dis.read(testbyte, 0, 4);
		daHead.dataSize=m_util.bytes2int(testbyte);				
		bais.close();
		dis.close();
		return daHead;
		
	}
	
	/**
	 * Codes are not unique across groups: 0 and 1 also serve the light close/open pair, 10 is both
	 * iris decrease and PTZ control, and 6 and 11 to 13 are unused.
	 */
	class PTZCommd_WQ
	{
		static final int	WQ_PTZ_MV_UP			= 0;
		static final int	WQ_PTZ_MV_DOWN			= 1;
		static final int	WQ_PTZ_MV_LEFT			= 2;
		static final int	WQ_PTZ_MV_RIGHT			= 3;
		static final int	WQ_PTZ_MV_ZOOM_INC		= 4;
		static final int	WQ_PTZ_MV_ZOOM_DEC		= 5;

		static final int	WQ_PTZ_MV_FOCUS_INC	    = 7;
		static final int	WQ_PTZ_MV_FOCUS_DEC	    = 8;
		static final int	WQ_PTZ_MV_IRIS_INC		= 9;
		static final int	WQ_PTZ_MV_IRIS_DEC		= 10;

		static final int	WQ_PTZ_LIGHT_CLOSE		= 0;
		static final int	WQ_PTZ_LIGHT_OPEN		= 1;

		static final int	WQ_PTZ_LIGHT_CONTROL	= 14;
		static final int	WQ_PTZ_AUTO_CRUISE		= 15;
		static final int	WQ_PTZ_GOTO_PRESET		= 16;
		static final int	WQ_PTZ_SET_PRESET		= 17;
		static final int	WQ_PTZ_CLEAR_PRESET	    = 18;
		
		static final int	WQ_PTZ_PTZ_CONTROL	    = 10;
		
		static final int	WQ_PTZ_MV_LEFTUP		= 32;
		static final int	WQ_PTZ_MV_LEFTDOWN		= 33;
		static final int	WQ_PTZ_MV_RIGHTUP		= 34;
		static final int	WQ_PTZ_MV_RIGHTDOWN		= 35;
	}
}
