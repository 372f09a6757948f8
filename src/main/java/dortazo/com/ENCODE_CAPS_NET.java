/*
 * Holds one encoding-capability record and converts it to and from a 156-byte buffer. serialize
 * writes the fields in declaration order: each int or short is turned into bytes by MyUtil and
 * passed through ChangeByteOrder, while single bytes and the reserved block are written as they
 * are. deserialize first consumes iReadBefore bytes of the input, then reads the same sequence
 * back through bytes2int and bytes2short. The two methods and GetStructSize therefore have to
 * change together whenever a field is added, removed or resized.
 */
package dortazo.com;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

//***********************************************************************************
// Struct name: ENCODE_CAPS_NET
//***********************************************************************************
class ENCODE_CAPS_NET
{
	/**
	 * Written and read as four bytes; neither method checks which bits are set.
	 */
	int uiMaxEncodePower; 	  // 编码通道最高能力，用位表示：CIF=1,HD1=2,2CIF=3,D1=4,720P=5,1080P=6,960P=8
	short usSupportChannel; 	  // 支持的通道数
	short usChannelSetSync;		// 通道能力同步位
	byte ucVideoStandardMask; // 视频制式 CHECKMASK(0) =PAL   	，CHECKMASK(1)=NTSC   CHECKMASK(2)=CUSTOM  所掩码00000111
	byte ucEncodeModeMask;	//编码模式 ，每位掩码:CHECKMASK(0)=CBR ,CHECKMASK(1)=MBR,CHECKMASK(2)=VBR,CHECKMASK(3)=CHECKMASK(3)     
	short usStreamCap;  	  // 主辅码流支持的能力掩码, 详见SDK_StreamCap
	int uiImageSizeMask;  	// 主码流支持的分辨率掩码位，每位表示一种 详见SDK_CaptureSize
	/**
	 * serialize reads indices 0 to 31, so an array shorter than 32 throws
	 * ArrayIndexOutOfBoundsException, and any extra entries are neither written nor read.
	 */
	int uiImageSizeMask_Assi[] = new int[32];// 辅码流支持的分辨率掩码位，每位表示一种 详见SDK_CaptureSize
	byte ucSupportPolicy; 	// 是否支持FPS STATIC模式
	byte ucCompression; 	// 0-DVD 1-CIF 2-HD1
	/**
	 * serialize writes exactly 10 bytes from this array, so it must hold at least 10.
	 */
	byte ucRes[] = new byte[10]; 	// 保留[10]
	
	/**
	 * Byte count of the layout: 4+2+2+1+1+2+4 = 16 bytes for the leading fields, 32×4 = 128 for
	 * the sub-stream masks, then 1+1+10 = 12, giving 156.
	 */
	public static int GetStructSize()
	{
		return 156;
	}
	/**
	 * 将ENCODE_CAPS_NET结构体序列化为字节数组
	 * @return
	 * @throws IOException
	 */
    public byte[] serialize() throws IOException
    {
    	/* 创建流对象 */
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        final DataOutputStream dos = new DataOutputStream(baos);
        MyUtil m_util = new MyUtil();
        // Each multi-byte field is converted to bytes and passed through ChangeByteOrder before
        // writing, and only its first 4 or 2 bytes are written.
        dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiMaxEncodePower), 4),0,4);
        dos.write(m_util.ChangeByteOrder(m_util.short2bytes(usSupportChannel), 2),0,2);
        dos.write(m_util.ChangeByteOrder(m_util.short2bytes(usChannelSetSync), 2),0,2);
        dos.writeByte(ucVideoStandardMask);
        dos.writeByte(ucEncodeModeMask);
        dos.write(m_util.ChangeByteOrder(m_util.short2bytes(usStreamCap), 2),0,2);
        dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiImageSizeMask), 4),0,4);
        for(int i=0;i<32;i++)
        {
        	dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiImageSizeMask_Assi[i]), 4),0,4);
        }
        dos.writeByte(ucSupportPolicy);
        dos.writeByte(ucCompression);
        dos.write(ucRes,0,10);

        // toByteArray still works after close, because closing a ByteArrayOutputStream leaves its
        // contents in place.
        baos.close();
        dos.close();
        return baos.toByteArray();

    }
    /**
     * 将字节数组转换为ENCODE_CAPS_NET结构体
     * @param data
     * @param iReadBefore 结构体之前需跳过的字节数
     * @return
     * @throws IOException
     */
    public static ENCODE_CAPS_NET deserialize(byte[] data,int iReadBefore) throws IOException
	{
    	final ByteArrayInputStream bais = new ByteArrayInputStream(
                data);
        final DataInputStream dis = new DataInputStream(bais);
        ENCODE_CAPS_NET daHead = new ENCODE_CAPS_NET();
        MyUtil m_util = new MyUtil();
        // Consumes the iReadBefore bytes in front of the record so that reading starts at its
        // first field; with 0, nothing is skipped.
        dis.read(data,0,iReadBefore);

        // One 4-byte scratch array is reused for every int and short, and for shorts only its
        // first two bytes are refilled.
        byte[] testbyte=new byte[4];
        dis.read(testbyte,0,4);
        daHead.uiMaxEncodePower = m_util.bytes2int(testbyte);
        dis.read(testbyte,0,2);
        daHead.usSupportChannel = m_util.bytes2short(testbyte);
        dis.read(testbyte,0,2);
        daHead.usChannelSetSync = m_util.bytes2short(testbyte);
        daHead.ucVideoStandardMask = dis.readByte();
        daHead.ucEncodeModeMask = dis.readByte();
        dis.read(testbyte,0,2);
        daHead.usStreamCap = m_util.bytes2short(testbyte);
        dis.read(testbyte,0,4);
        daHead.uiImageSizeMask = m_util.bytes2int(testbyte);
        for(int i=0;i<32;i++)
        {
        	dis.read(testbyte,0,4);
            daHead.uiImageSizeMask_Assi[i] = m_util.bytes2int(testbyte);
        }
        daHead.ucSupportPolicy = dis.readByte();
        daHead.ucCompression = dis.readByte();
        dis.read(daHead.ucRes,0,10);
        bais.close();
        dis.close();
        return daHead; 
	}
}
