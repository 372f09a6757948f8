/*
 * Holds the alarm push server settings for a device and serializes them into a fixed 268-byte
 * block. The block is a 4-byte device id, a 256-byte server address, a 4-byte IP and a 2-byte
 * port, then the enable and reserve bytes.
 */
package dortazo.com;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class TLV_V_AlarmPushConfi
{	
	public int        deviceId;       // 设备id
	public byte[]     serverUrl = new byte[256];   // 域名
	public byte[]     serverIP = new byte[4];    // 服务器ip地址
	public short      serverPort;      // 服务器端口号
	public byte       enable;          // 是否使能
	public byte       reserve;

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
        // 4 + 256 + 4 + 2 + 1 + 1 = 268.
        return 268;
    }

    /*****************************************************************
     * 把类中的属性序列化成字节流
     * 
     * 属性:公有
     * 参数:
     * 返回值:
     *   字节流
     *****************************************************************/
	public byte[] serialize() throws IOException
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
        DataOutputStream dos = new DataOutputStream(baos);
        
        MyUtil m_util = new MyUtil();
        dos.write(m_util.ChangeByteOrder(m_util.int2bytes(this.deviceId), 4), 0, 4);
        // Raw arrays are written as they are, without ChangeByteOrder. serverUrl must hold at
        // least 256 bytes and serverIP at least 4, or the write throws IndexOutOfBoundsException.
        dos.write(this.serverUrl, 0, 256);
        dos.write(this.serverIP, 0, 4);
        dos.write(m_util.ChangeByteOrder(m_util.short2bytes(this.serverPort), 2), 0, 2);
        dos.writeByte(this.enable);
        dos.writeByte(this.reserve);   
               
        baos.close();
        dos.close();
        return baos.toByteArray();
    }

	
  
}
