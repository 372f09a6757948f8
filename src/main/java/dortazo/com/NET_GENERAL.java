/*
 * Holds the device's general settings, two ints, two shorts, eight single-byte options, two
 * language codes and three reserved ints, and converts them to and from a flat byte buffer.
 * serialize writes the fields in declaration order, passing every int and short through
 * ChangeByteOrder; deserialize reads them back in that order after skipping a leading offset.
 */
package dortazo.com;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 常规配置
 * **/
class NET_GENERAL{
	int iCtrlMask;                       // 控制字 0-按地址复用键盘	1-按组码复用键盘
	int	iLocalNo;                        // 本机号	0~15            
	short usScreenSaveTime;              // 时间	1~120分钟
	short usAutoLogout;                  // 退出时间 0~120分钟，占两个字节
	byte ucDateFormat;                  // 日期格式           
	byte ucDateSprtr;                   // 日期分隔符
	byte ucTimeFmt;                     // 时间格式
	byte ucRes;                         // 预留
    byte ucSupportVideoFmt;             // 系统支持的视频制式
	byte ucCurVideoFmt;                 // 当前视频制式
	byte ucMenuLayer;                   // 多层级操作	1~5层
	byte ucResolution;                  // 预留
	int uiSupportLanguage;               // 系统支持的语言码。可有多位为1，组成或运算值，详见语言码定义
	int uiCurLanguage;                   // 系统现在使用的语言码，详见语言码定义       
	int[] uiRes =new int[3];               			// 预留                        

	/**
	 * The fixed 40 matches serialize: 4 + 4 + 2 + 2 + 8 single bytes + 4 + 4 + 3 times 4 = 40.
	 */
	public static int GetStructSize() {
		return 40;
	}
	/**
	 * uiRes must hold at least three entries or the loop throws.
	 */
	public byte[] serialize() throws IOException {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
		MyUtil m_util=new MyUtil();		
		
		dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes(iCtrlMask),4),0,4);
		dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes(iLocalNo),4),0,4);
		// The shorts take two bytes each, so usScreenSaveTime and usAutoLogout sit at offsets 8
		// and 10.
		dataOutputStream.write(m_util.ChangeByteOrder(m_util.short2bytes(usScreenSaveTime),2),0,2);
		dataOutputStream.write(m_util.ChangeByteOrder(m_util.short2bytes(usAutoLogout),2),0,2);
		// The eight option bytes fill offsets 12 to 19, ahead of the two language ints at 20 and
		// 24.
		dataOutputStream.writeByte(ucDateFormat);
		dataOutputStream.writeByte(ucDateSprtr);
		dataOutputStream.writeByte(ucTimeFmt);
		dataOutputStream.writeByte(ucRes);
		dataOutputStream.writeByte(ucSupportVideoFmt);
		dataOutputStream.writeByte(ucCurVideoFmt);
		dataOutputStream.writeByte(ucMenuLayer);
		dataOutputStream.writeByte(ucResolution);
		dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes(uiSupportLanguage),4),0,4);
		dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes(uiCurLanguage),4),0,4);
		for(int i=0;i<3;i++)
		{
			dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes(uiRes[i]),4),0,4);
		}
		
		byteArrayOutputStream.close();
		dataOutputStream.close();
	   return byteArrayOutputStream.toByteArray();
	}
	public static NET_GENERAL deserialize(byte[] data,int iReadBefore) throws IOException {
		ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
		DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);
		NET_GENERAL daHead = new NET_GENERAL();
		MyUtil m_util=new MyUtil();
		// Reading data's first iReadBefore bytes into data leaves it unchanged and only advances
		// the stream to where the record starts.
		dataInputStream.read(data, 0, iReadBefore);
		byte[] testbyte =new byte[4];
		
		dataInputStream.read(testbyte, 0, 4);
		daHead.iCtrlMask = m_util.bytes2int(testbyte);
		dataInputStream.read(testbyte, 0, 4);
		daHead.iLocalNo = m_util.bytes2int(testbyte);
		// Only two bytes are read into the four-byte buffer here, so its last two bytes still hold
		// what the iLocalNo read left there when bytes2short receives it.
		dataInputStream.read(testbyte, 0, 2);
		daHead.usScreenSaveTime = m_util.bytes2short(testbyte);
		dataInputStream.read(testbyte, 0, 2);
		daHead.usAutoLogout = m_util.bytes2short(testbyte);
		daHead.ucDateFormat= dataInputStream.readByte();
		daHead.ucDateSprtr= dataInputStream.readByte();
		daHead.ucTimeFmt= dataInputStream.readByte();
		daHead.ucRes= dataInputStream.readByte();
		daHead.ucSupportVideoFmt = dataInputStream.readByte();
		daHead.ucCurVideoFmt= dataInputStream.readByte();
		daHead.ucMenuLayer= dataInputStream.readByte();
		daHead.ucResolution= dataInputStream.readByte();
		dataInputStream.read(testbyte, 0, 4);
		daHead.uiSupportLanguage = m_util.bytes2int(testbyte);
		dataInputStream.read(testbyte, 0, 4);
		daHead.uiCurLanguage = m_util.bytes2int(testbyte);
		// The three reserved ints close the record at offsets 28, 32 and 36.
		for(int i=0;i<3;i++)
		{
			dataInputStream.read(testbyte, 0, 4);
			daHead.uiRes[i] = m_util.bytes2int(testbyte);
		}
		
		byteArrayInputStream.close();
		dataInputStream.close();
		return daHead;
	}

}
