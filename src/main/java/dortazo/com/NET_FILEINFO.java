/*
 * Describes one playback recording file, with type and channel bytes, start and end times and a
 * fixed 80-byte name, and converts it to and from a flat byte buffer. serialize writes four single
 * bytes, then the eight int fields of each SYSTEM_TIME passed through ChangeByteOrder, then the
 * name and 16 reserved bytes; deserialize reads the same sequence after skipping a leading offset
 * and fills freshly created time objects.
 */
package dortazo.com;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import com.video.h264.SYSTEM_TIME;

/**
 * 回放文件信息结构
 * **/
class NET_FILEINFO {
	byte                   ucFileType;    // 0：普通录像 1：报警电平触发 2：动态监测触发 3：卡号触发            
	byte                   ucSubType;
	byte                   ucChannel;     // 录像所在的通道，并不是录像发生的通道
	byte                   ucRes;
	SYSTEM_TIME            stStartTime;   // 录像起始时间
	SYSTEM_TIME            stEndTime;     // 录像终止时间
	byte[]                ucFileName =new byte[80]; // 文件名称
	byte[]				ucRes1 =new byte[16];     // 保留

	/**
	 * serialize emits 4 + 32 + 32 + 80 + 16 = 164 bytes; the formula here builds on
	 * SYSTEM_TIME.GetStructSize for the two times.
	 */
	public static int GetStructSize() {
		return 4+SYSTEM_TIME.GetStructSize()*2+80+16;
	}
	/**
	 * stStartTime and stEndTime must be set, and ucFileName and ucRes1 must hold at least 80 and
	 * 16 bytes, or the writes throw.
	 */
	public byte[] serialize() throws IOException {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
		MyUtil m_util=new MyUtil();
		
		dataOutputStream.writeByte(ucFileType);
		dataOutputStream.writeByte(ucSubType);
		dataOutputStream.writeByte(ucChannel);
		dataOutputStream.writeByte(ucRes);
		
		// Each time goes out in year, month, day, wday, hour, minute, second, isdst order, the
		// same order deserialize reads them.
		dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes(stStartTime.year),4),0,4);
		dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes(stStartTime.month),4),0,4);
		dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes(stStartTime.day),4),0,4);
		dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes(stStartTime.wday),4),0,4);
		dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes(stStartTime.hour),4),0,4);
		dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes(stStartTime.minute),4),0,4);
		dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes(stStartTime.second),4),0,4);
		dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes(stStartTime.isdst),4),0,4);
		
		dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes(stEndTime.year),4),0,4);
		dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes(stEndTime.month),4),0,4);
		dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes(stEndTime.day),4),0,4);
		dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes(stEndTime.wday),4),0,4);
		dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes(stEndTime.hour),4),0,4);
		dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes(stEndTime.minute),4),0,4);
		dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes(stEndTime.second),4),0,4);
		dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes(stEndTime.isdst),4),0,4);
		
		// The name is written as exactly 80 raw bytes, with no terminator or length prefix added
		// here.
		dataOutputStream.write(ucFileName, 0, 80);
		dataOutputStream.write(ucRes1, 0, 16);
		
		byteArrayOutputStream.close();
		dataOutputStream.close();
	   return byteArrayOutputStream.toByteArray();
	}
	public static NET_FILEINFO deserialize(byte[] data,int iReadBefore) throws IOException {
		ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
		DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
		NET_FILEINFO daHead = new NET_FILEINFO();
		MyUtil m_util=new MyUtil();
		// Reading data's own first iReadBefore bytes into itself changes nothing and just moves
		// the stream past that prefix; the record starts right after.
		dataInputStream.read(data, 0, iReadBefore);
		byte[] testbyte =new byte[4];
		// Both time objects are created before any field is read, so each returned record owns its
		// own times.
		daHead.stStartTime = new SYSTEM_TIME();
		daHead.stEndTime = new SYSTEM_TIME();
		
		daHead.ucFileType = dataInputStream.readByte();
		daHead.ucSubType  = dataInputStream.readByte();
		daHead.ucChannel = dataInputStream.readByte();
		daHead.ucRes = dataInputStream.readByte();
		
		// One 4-byte buffer is reused for every int; each read overwrites it before bytes2int
		// converts it. With iReadBefore of 0 the start year sits at offset 4 and the end year at
		// offset 36.
		dataInputStream.read(testbyte, 0, 4);
		daHead.stStartTime.year =  m_util.bytes2int(testbyte);
		dataInputStream.read(testbyte, 0, 4);
		daHead.stStartTime.month =  m_util.bytes2int(testbyte);
		dataInputStream.read(testbyte, 0, 4);
		daHead.stStartTime.day =  m_util.bytes2int(testbyte);
		dataInputStream.read(testbyte, 0, 4);
		daHead.stStartTime.wday =  m_util.bytes2int(testbyte);
		dataInputStream.read(testbyte, 0, 4);
		daHead.stStartTime.hour =  m_util.bytes2int(testbyte);
		dataInputStream.read(testbyte, 0, 4);
		daHead.stStartTime.minute =  m_util.bytes2int(testbyte);
		dataInputStream.read(testbyte, 0, 4);
		daHead.stStartTime.second =  m_util.bytes2int(testbyte);
		dataInputStream.read(testbyte, 0, 4);
		daHead.stStartTime.isdst =  m_util.bytes2int(testbyte);
		
		dataInputStream.read(testbyte, 0, 4);
		daHead.stEndTime.year =  m_util.bytes2int(testbyte);
		dataInputStream.read(testbyte, 0, 4);
		daHead.stEndTime.month =  m_util.bytes2int(testbyte);
		dataInputStream.read(testbyte, 0, 4);
		daHead.stEndTime.day =  m_util.bytes2int(testbyte);
		dataInputStream.read(testbyte, 0, 4);
		daHead.stEndTime.wday =  m_util.bytes2int(testbyte);
		dataInputStream.read(testbyte, 0, 4);
		daHead.stEndTime.hour =  m_util.bytes2int(testbyte);
		dataInputStream.read(testbyte, 0, 4);
		daHead.stEndTime.minute =  m_util.bytes2int(testbyte);
		dataInputStream.read(testbyte, 0, 4);
		daHead.stEndTime.second =  m_util.bytes2int(testbyte);
		dataInputStream.read(testbyte, 0, 4);
		daHead.stEndTime.isdst =  m_util.bytes2int(testbyte);
		
		// The name and reserved bytes land at offsets 68 and 148 past the skipped prefix, filling
		// the arrays the constructor already allocated.
		dataInputStream.read(daHead.ucFileName, 0, 80);
		dataInputStream.read(daHead.ucRes1, 0, 16);

		byteArrayInputStream.close();
		dataInputStream.close();
		return daHead;
	}
}
