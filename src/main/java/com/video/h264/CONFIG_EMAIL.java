/*
 * Holds an e-mail notification setting (server block, SSL flag, sender, five receivers, title, a
 * daily time section and a channel bit mask) and converts it to and from bytes. serialize flattens
 * the nested IPADDR_SERVER and TIMESECTION fields inline, field by field. It writes ints through
 * MyUtil and text fields as raw fixed-length byte arrays. deserialize reads the same sequence
 * after skipping iReadBefore bytes and keeps the server address as raw bytes, which serialize then
 * writes back unchanged.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class CONFIG_EMAIL  
{
	 IPADDR_SERVER	Server = new IPADDR_SERVER();								// 服务器信息
	 int				 bUseSSL;							// 是否使用SSL加密
	 byte			SendAddr[] =new byte[32];				// 发送者地址
	 /**
	  * Allocated as 5 rows of 32 bytes in the constructor; serialize and deserialize index rows 0
	  * to 4 and move 32 bytes each, so the shape must stay [5][32].
	  */
	 byte			Recievers[][];							// [5][32]接收者地址组
	 byte			Title[] =new byte[64];					// 发送邮件标题
	 TIMESECTION	 	Schedule = new TIMESECTION();				 			// 时间表(day没有意义)
	 int				 uiPicturesChs;						// 每个bit位表示一个通道，某一位为1表示该通道要发送邮件
	 int				 uiRes[]=new int[6];

	 CONFIG_EMAIL(){
		 Recievers = new byte[5][32];
	 }
	 public static int GetStructSize()
		{
			// The literal terms are the SSL flag 4, sender 32, receivers 5 * 32 = 160, title 64,
			// channel mask 4 and six reserved ints 24, which add 288 bytes to the two nested
			// record sizes.
			return IPADDR_SERVER.GetStructSize()+TIMESECTION.GetStructSize()+4	+	32	+	5	* 	32	+ 	64	+4+24;
		}
	 /**
	 	 * 序列化
	 	 * 
	 	 * @return
	 	 * @throws IOException
	 	 */
	 	public byte[] serialize() throws IOException {
	 		ByteArrayOutputStream baos = new ByteArrayOutputStream();
	 		DataOutputStream dos = new DataOutputStream(baos);
	 		MyUtil m_util = new MyUtil();		
	 		int i;
	 		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Server.Enable), 4),0, 4);
	 		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Server.iKey), 4),0, 4);
	 		dos.write(Server.Server.ServerName, 0, 64);
			
	 		// A byte[] ip (as deserialize stores it) goes out as is. Otherwise the ip text picks the
	 		// encoding: a plain int goes out as 4 bytes, text that is2Short accepts is split at half
	 		// its length into two 2-byte shorts, anything else is treated as a name.
	 		if(Server.Server.ip.object instanceof byte[]){
	 		// Only the first four bytes of the stored array are written.
	 		dos.write((byte[]) Server.Server.ip.object, 0, 4);
	 		}else if(m_util.isInt(Server.Server.ip.object.toString())){
	 		
	 		// isInt is tested before is2Short, so text that both accept goes out as a single int.
	 		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Integer.parseInt(Server.Server.ip.object.toString())), 4), 0, 4);
	 		}else if(m_util.is2Short(Server.Server.ip.object.toString())){  //short
	 		// Example: text 12345 has length 5, so the halves are 12 and 345; each is parsed with
	 		// Short.parseShort and written as 2 bytes.
	 		dos.write(m_util.ChangeByteOrder(m_util.short2bytes( Short.parseShort((Server.Server.ip.object.toString().substring(0,(Server.Server.ip.object.toString().length()/2))))), 2), 0, 2); 
	 		dos.write(m_util.ChangeByteOrder(m_util.short2bytes( Short.parseShort(Server.Server.ip.object.toString().substring((Server.Server.ip.object.toString().length()/2)))), 2), 0, 2);
	 		}else {  //domain
	 			// Only the first four bytes of the default-charset encoding are written; text
	 			// shorter than four bytes makes write throw IndexOutOfBoundsException.
	 			dos.write((Server.Server.ip.object.toString()).getBytes(), 0, 4);
	 		}
	 		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Server.Server.Port), 4), 0, 4);
	 		dos.write(Server.Server.UserName, 0, 64);
	 		dos.write(Server.Server.Password, 0, 64);
	 		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Server.Server.Anonymity), 4), 0, 4);
	 		
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(bUseSSL), 4), 0, 4);
			dos.write(SendAddr, 0, 32);
			for( i=0;i<5;i++){
			dos.write(Recievers[i], 0, 32);
			}
			dos.write(Title, 0, 64);
			
			// The seven schedule ints go out as enable, then start, then end, and deserialize
			// reads them back in that same order.
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Schedule.enable), 4), 0, 4);
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Schedule.startHour), 4), 0, 4);
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Schedule.startMinute), 4), 0, 4);
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Schedule.startSecond), 4), 0, 4);
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Schedule.endHour), 4), 0, 4);
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Schedule.endMinute), 4), 0, 4);
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Schedule.endSecond), 4), 0, 4);			

			
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiPicturesChs), 4), 0, 4);
			for( i=0;i<6;i++){
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiRes[i]), 4), 0, 4);
			}
		
			baos.close();
			dos.close();

			return baos.toByteArray();
	 	}
	 	/**
		 * 反序列化
		 * 
		 * @param data
		 * @return
		 * @throws IOException
		 */
		public static CONFIG_EMAIL deserialize(byte[] data, int iReadBefore)
				throws IOException {
			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			DataInputStream dis = new DataInputStream(bais);
			int i;
			CONFIG_EMAIL daHead = new CONFIG_EMAIL();
	 		MyUtil m_util = new MyUtil();

			dis.read(data, 0, iReadBefore);
			
			byte[] testbyte = new byte[4];
			dis.read(testbyte, 0, 4);
			daHead.Server.Enable = m_util.bytes2int(testbyte);	
			dis.read(testbyte, 0, 4);
			daHead.Server.iKey = m_util.bytes2int(testbyte);	
			
			dis.read(daHead.Server.Server.ServerName, 0, 64);

			dis.read(testbyte, 0, 4);
			// The clone is needed because testbyte is reused for Port next; storing testbyte
			// itself would leave ip holding the port bytes.
			daHead.Server.Server.ip.object = testbyte.clone();
			dis.read(testbyte, 0, 4);
			daHead.Server.Server.Port = m_util.bytes2int(testbyte);	
			
			dis.read(daHead.Server.Server.UserName, 0, 64);
			
			dis.read(daHead.Server.Server.Password, 0, 64);
			
			dis.read(testbyte, 0, 4);
			daHead.Server.Server.Anonymity = m_util.bytes2int(testbyte);	
			
			dis.read(testbyte, 0, 4);
			daHead.bUseSSL = m_util.bytes2int(testbyte);	
			
			dis.read(daHead.SendAddr, 0, 32);
			
			for(i=0;i<5;i++){
			dis.read(daHead.Recievers[i], 0, 32);
			}
			
			dis.read(daHead.Title, 0, 64);
			
			dis.read(testbyte, 0, 4);
			daHead.Schedule.enable = m_util.bytes2int(testbyte);	
			dis.read(testbyte, 0, 4);
			daHead.Schedule.startHour = m_util.bytes2int(testbyte);
			dis.read(testbyte, 0, 4);
			daHead.Schedule.startMinute = m_util.bytes2int(testbyte);
			dis.read(testbyte, 0, 4);
			daHead.Schedule.startSecond = m_util.bytes2int(testbyte);
			dis.read(testbyte, 0, 4);
			daHead.Schedule.endHour = m_util.bytes2int(testbyte);	
			dis.read(testbyte, 0, 4);
			daHead.Schedule.endMinute = m_util.bytes2int(testbyte);
			dis.read(testbyte, 0, 4);
			daHead.Schedule.endSecond = m_util.bytes2int(testbyte);
			
			dis.read(testbyte, 0, 4);
			daHead.uiPicturesChs = m_util.bytes2int(testbyte);	
			for(i=0;i<6;i++){
			dis.read(testbyte, 0, 4);
			daHead.uiRes[i] = m_util.bytes2int(testbyte);	
			}
			
		
			bais.close();
			dis.close();

			return daHead;
		}
}
