/*
 * Holds one time window as an enable flag plus start and end hour, minute and second, and converts
 * it to and from a fixed 28-byte block of seven 4-byte integers. serialize turns each field into
 * bytes with MyUtil, passes them through ChangeByteOrder and writes them in declaration order.
 * deserialize skips to a given offset in a byte array and reads the seven integers back in the
 * same order with bytes2int.
 */
package dortazo.com;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class TIMESECTION {
  int  enable;
  int  startHour;
  int  startMinute;
  int  startSecond;
  int  endHour;
  int  endMinute;
  int  endSecond;

/*****************************************************************
 * 获取此结构实例转换成的字节流的大小
 *      
 * 属性:公有
 * 参数:
 * 返回值:
 *      字节流大小
 *****************************************************************/
	public static int GetStructSize() {
		// Seven int fields of four bytes each: 7 × 4 = 28.
		return 28;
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
        dos.write(m_util.ChangeByteOrder(m_util.int2bytes(this.enable), 4), 0, 4);
        dos.write(m_util.ChangeByteOrder(m_util.int2bytes(this.startHour), 4), 0, 4);
        dos.write(m_util.ChangeByteOrder(m_util.int2bytes(this.startMinute), 4), 0, 4);
        dos.write(m_util.ChangeByteOrder(m_util.int2bytes(this.startSecond), 4), 0, 4);
        dos.write(m_util.ChangeByteOrder(m_util.int2bytes(this.endHour), 4), 0, 4);
        dos.write(m_util.ChangeByteOrder(m_util.int2bytes(this.endMinute), 4), 0, 4);
        dos.write(m_util.ChangeByteOrder(m_util.int2bytes(this.endSecond), 4), 0, 4);
               
        // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns everything
        // written.
        baos.close();
        dos.close();
        return baos.toByteArray();
    }

	/*****************************************************************
	 * 把收到的字节流反序列化成该类
	 * 
	 * 属性:公有
	 * 参数:
	 *      data 字节流
	 *      iReadBefore 读取字节流的位置
	 * 返回值:
	 *      反序列化后的对象
	 *****************************************************************/
	public static TIMESECTION deserialize(byte[] data,int iReadBefore) throws IOException
    {

        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        TIMESECTION daHead = new TIMESECTION();
        
        MyUtil m_util = new MyUtil();
        // This read copies the first iReadBefore bytes of data onto the same positions of data,
        // which leaves it unchanged; it only moves the stream past them. For example, iReadBefore
        // 4 makes the next read start at data[4].
        dis.read(data,0,iReadBefore);

        // One 4-byte buffer is reused for every field, and each read overwrites it before
        // bytes2int converts it.
        byte[] testbyte = new byte[4];
        dis.read(testbyte, 0, 4);
        daHead.enable = m_util.bytes2int(testbyte);
        
        dis.read(testbyte, 0, 4);
        daHead.startHour = m_util.bytes2int(testbyte);
        
        dis.read(testbyte, 0, 4);
        daHead.startMinute = m_util.bytes2int(testbyte);
        
        dis.read(testbyte, 0, 4);
        daHead.startSecond = m_util.bytes2int(testbyte);
        
        dis.read(testbyte, 0, 4);
        daHead.endHour = m_util.bytes2int(testbyte);
        
        dis.read(testbyte, 0, 4);
        daHead.endMinute = m_util.bytes2int(testbyte);
        
        dis.read(testbyte, 0, 4);
        daHead.endSecond = m_util.bytes2int(testbyte);
      
        bais.close();
        dis.close();
        return daHead;
    }
}
