/*
 * Holds a daylight-saving setting of two DST_POINT entries plus an enable byte, and converts it to
 * and from a flat byte buffer. serialize writes each point as six 4-byte values passed through
 * ChangeByteOrder, then the enable byte and three reserved bytes; deserialize reads the same
 * sequence after skipping a leading offset. The union slot of each point travels through the
 * untyped object field.
 */
package dortazo.com;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 夏令时
 * **/
class NET_DST_CFG {
	/**
	 * Both slots start null; serialize needs each entry and its time set, which deserialize does
	 * for every slot it reads.
	 */
	DST_POINT[] iDST =new DST_POINT[2];
	byte        ucEnable;
	byte[]     ucRes =new byte[3];           //保留
	
	/**
	 * serialize itself emits six 4-byte values per point, 24 bytes each, plus 4 for the enable and
	 * reserved bytes, so 52 bytes.
	 */
	public static int GetStructSize() {
		return 4+DST_POINT.GetStructSize()*2;
	}
	public byte[] serialize() throws IOException {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
		MyUtil m_util=new MyUtil();		
		// For each point: year, month and week, then one 4-byte union value picked by the type of
		// object (an Integer as deserialize stores it, else 0), then hour and minute.
		for(int i=0;i<2;i++)
		{
			dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes(iDST[i].iYear),4),0,4);
			dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes(iDST[i].iMonth),4),0,4);
			dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes(iDST[i].iWeek),4),0,4);
			// A null object matches neither class nor Integer and is written as 0.
			if(iDST[i].object instanceof DST_POINT_Union_iWeekDay)
			{
				dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes(((DST_POINT_Union_iWeekDay)iDST[i].object).iWeekDay),4),0,4);
				
			}
			else if(iDST[i].object instanceof DST_POINT_Union_iWeekDay_iDays)
			{
				dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes(((DST_POINT_Union_iWeekDay_iDays)iDST[i].object).iDays),4),0,4);
				
			}
			else
			{
				dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes(iDST[i].object instanceof Integer ? (Integer)iDST[i].object : 0),4),0,4);
			}
			dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes(iDST[i].time.Hour),4),0,4);
			dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes(iDST[i].time.Minute),4),0,4);
		}
		dataOutputStream.writeByte(ucEnable);
		dataOutputStream.write(ucRes, 0, 3);
		
		// ByteArrayOutputStream.close has no effect, so toByteArray still returns every byte
		// written.
		byteArrayOutputStream.close();
		dataOutputStream.close();
	   return byteArrayOutputStream.toByteArray();
	}
	public static NET_DST_CFG deserialize(byte[] data,int iReadBefore) throws IOException {
		ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
		DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
		NET_DST_CFG daHead = new NET_DST_CFG();
		MyUtil m_util=new MyUtil();
		// Reading the first iReadBefore bytes of data back into data leaves it unchanged and
		// serves only to move the stream past that prefix.
		dataInputStream.read(data, 0, iReadBefore);
		byte[] testbyte =new byte[4];
		for(int i=0;i<2;i++)
		{
			daHead.iDST[i] = new DST_POINT();
			dataInputStream.read(testbyte, 0, 4);
			daHead.iDST[i].iYear = m_util.bytes2int(testbyte);
			dataInputStream.read(testbyte, 0, 4);
		    daHead.iDST[i].iMonth = m_util.bytes2int(testbyte);
		    dataInputStream.read(testbyte, 0, 4);
			daHead.iDST[i].iWeek = m_util.bytes2int(testbyte);
			// The union value is read into object as an Integer, then hour and minute.
			dataInputStream.read(testbyte, 0, 4);
			daHead.iDST[i].object= m_util.bytes2int(testbyte);
			daHead.iDST[i].time = new DSTTIMES();
			dataInputStream.read(testbyte, 0, 4);
			daHead.iDST[i].time.Hour = m_util.bytes2int(testbyte);
			dataInputStream.read(testbyte, 0, 4);
			daHead.iDST[i].time.Minute = m_util.bytes2int(testbyte);
			
		}
		// The enable byte follows the twelve 4-byte values of the two points, at offset
		// iReadBefore plus 48.
		daHead.ucEnable=dataInputStream.readByte();
		dataInputStream.read(daHead.ucRes, 0, 3);
		
		byteArrayInputStream.close();
		dataInputStream.close();
		return daHead;
	}
}
