/*
 * Encodes and decodes a 4-byte TLV header made of a 2-byte type and a 2-byte length. serialize
 * writes both through MyUtil's short conversion and ChangeByteOrder. deserialize skips iReadBefore
 * bytes and reads the type with bytes2short. It then recomputes the length bit by bit with get, so
 * the length comes out unsigned, from 0 to 65535.
 */
package dortazo.com;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class TLV_HEADER
{	
	short tlv_type;
	int tlv_len;

    /*****************************************************************
     * 获取此结构实例转换成的字节流的大小
     *      
     * 属性:公有
     * 参数:
     * 返回值:
     *      字节流大小
     *****************************************************************/
	public static int GetStructSize()
    {
        return 4;
    }

    /*****************************************************************
     * 把类中的属性序列化成字节流
     * 
     * 属性:公有
     * 参数:
     * 返回值:
     * 字节流
     *****************************************************************/
	public byte[] serialize() throws IOException
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
        DataOutputStream dos = new DataOutputStream(baos);
        
        MyUtil m_util = new MyUtil();
        dos.write(m_util.ChangeByteOrder(m_util.short2bytes(tlv_type), 2), 0, 2);
        // tlv_len is cast to short, so only its low 16 bits are written.
        dos.write(m_util.ChangeByteOrder(m_util.short2bytes((short)tlv_len), 2), 0, 2);
               
        baos.close();
        dos.close();
        return baos.toByteArray();
    }
 
	
	// 返回num第which位的值(0或1)
	public static int get(byte num, int which) 
	{
		// A value of which outside 0–7 leaves the mask at 0, so the result is 0.
		int repre = 0;
		switch (which) 
		{
			case 0:
				repre = 0x01;
				break;
			case 1:
				repre = 0x02;
				break;
			case 2:
				repre = 0x04;
				break;
			case 3:
				repre = 0x08;
				break;
			case 4:
				repre = 0x10;
				break;
			case 5:
				repre = 0x20;
				break;
			case 6:
				repre = 0x40;
				break;
			case 7:
				repre = 0x80;
				break;
			default:
				break;
		}
		return (num & repre) == 0 ? 0 : 1;
	}

	/*****************************************************************
     * 把统一收到的tlv头字节流反序列化成该类
     * 
     * 属性:公有
     * 参数:
     *      data 字节流
     *      iReadBefore 读取字节流的位置
     * 返回值:
     *      反序列化后的对象
     *****************************************************************/
	public static TLV_HEADER deserialize(byte[] data,int iReadBefore) throws IOException
    {

        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        TLV_HEADER daHead = new TLV_HEADER();
        
        MyUtil m_util = new MyUtil();
        // Copies the first iReadBefore bytes onto themselves, which only advances the stream to
        // the start of the header.
        dis.read(data,0,iReadBefore);

        byte[] testbyte = new byte[2];
        dis.read(testbyte, 0, 2);
        daHead.tlv_type = m_util.bytes2short(testbyte);
        
        dis.read(testbyte, 0, 2);
        // This signed value is replaced below; as a short, a length above 32767 would be negative.
        daHead.tlv_len = m_util.bytes2short(testbyte);
        
        // 按小端序把两个字节算成无符号长度
        int byte1 = 0;
		int byte2 = 0;

		byte[] byte_2 = new byte[8];
		// byte_2[i] holds bit 7-i of the first length byte. The next loop adds bit i times 2^i, so
		// byte2 becomes that byte read as unsigned, 0 to 255.
		for (int i = 0; i < 8; i++)
		{
			byte_2[i] = (byte) get(testbyte[0], 7 - i);
		}

		for (int i = 0; i < 8; i++)
		{
			byte2 += byte_2[7 - i] * Math.pow(2, i);
		}

		byte[] byte_1 = new byte[8];
		for (int i = 0; i < 8; i++)
		{
			byte_1[i] = (byte) get(testbyte[1], 7 - i);
		}
		for (int i = 0; i < 8; i++)
		{
			// The second byte's bits are weighted 2^8 to 2^15. For example, bytes 0x10, 0x01 give
			// 16 + 256 = 272.
			byte1 += byte_1[7 - i] * Math.pow(2, i + 8);
		}
		
		byte1 += byte2;
		daHead.tlv_len = byte1;
        
        bais.close();
        dis.close();
        return daHead;
    }
}
