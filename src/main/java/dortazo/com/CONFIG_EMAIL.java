/*
 * Maps a configuration record to and from bytes in a fixed order. The order is: a nested server
 * record (two ints, a 64-byte name, a 4-byte address, a port, 64-byte user and password arrays, a
 * flag int), an int flag, a 32-byte sender, five 32-byte receivers, a 64-byte title, a seven-int
 * time window, a channel int and six reserved ints. serialize writes ints as 4 bytes via MyUtil
 * and byte arrays raw. deserialize reads the same order after skipping iReadBefore bytes. The
 * server address is the one field whose type varies: it comes back as a 4-byte array but may hold
 * another object when serialized.
 */
package dortazo.com;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class CONFIG_EMAIL{
	
	IPADDR_SERVER Server = new IPADDR_SERVER();
	int bUseSSL;
	byte[] SendAddr = new byte[32];
	byte[][] Recievers = new byte[5][32];
	byte[] Title = new byte[64];
	TIMESECTION Schedule = new TIMESECTION();
	int uiPicturesChs;
	int[] uiRes = new int[6];
	
	public static int GetStructSize()
	{
		// The 288 bytes are this class's own fields: 4 (bUseSSL) + 32 (SendAddr) + 5*32
		// (Recievers) + 64 (Title) + 4 (uiPicturesChs) + 6*4 (uiRes).
		return IPADDR_SERVER.GetStructSize()+TIMESECTION.GetStructSize()+288;
	}
	
	public byte[] serialize() throws IOException
	{
		ByteArrayOutputStream baos= new ByteArrayOutputStream();  
	    DataOutputStream dos = new DataOutputStream  (baos);  

		MyUtil m_util = new MyUtil();
		
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Server.Enable),4), 0, 4);
		
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Server.iKey),4), 0, 4);
		
		// Exactly 64 bytes are written, so ServerName, UserName and Password must each be at least
		// 64 long or write throws IndexOutOfBoundsException.
		dos.write(Server.Server.ServerName, 0, 64);
		
		// A byte[] ip object (as deserialize stores it) is written as its 4 bytes. Otherwise it is
		// written by its text form: an int string as one 4-byte value, a string is2Short accepts
		// as two 2-byte halves split at the middle, anything else as the first 4 bytes of its
		// encoding.
		if(Server.Server.ip.object instanceof byte[])
		{
			// The array must hold at least four bytes; only the first four go out.
			dos.write((byte[]) Server.Server.ip.object, 0, 4);
		}
		else if(m_util.isInt(Server.Server.ip.object.toString()))
		{
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Integer.parseInt(Server.Server.ip.object.toString())),4), 0, 4);
		}
		else if(m_util.is2Short(Server.Server.ip.object.toString()))
		{
			// The split is at length/2: "100200" gives "100" and "200", each parsed as a short and
			// written as 2 bytes. An odd length such as "12345" gives "12" and "345".
			dos.write(m_util.ChangeByteOrder(m_util.short2bytes(Short.parseShort(Server.Server.ip.object.toString().substring(0,Server.Server.ip.object.toString().length()/2))),2), 0, 2);
			dos.write(m_util.ChangeByteOrder(m_util.short2bytes(Short.parseShort(Server.Server.ip.object.toString().substring(Server.Server.ip.object.toString().length()/2))),2), 0, 2);
		}
		else
		{
			// The encoded text must be at least 4 bytes long, else write throws
			// IndexOutOfBoundsException. A null object already fails at the first toString call
			// with NullPointerException.
			dos.write(Server.Server.ip.object.toString().getBytes(), 0, 4);
		}
		
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Server.Server.Port),4), 0, 4);
		
		dos.write(Server.Server.UserName, 0, 64);
		
		dos.write(Server.Server.Password, 0, 64);
		
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Server.Server.Anonymity),4), 0, 4);
		
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(bUseSSL),4), 0, 4);
		
		dos.write(SendAddr, 0, 32);
		
		for(int i = 0;i<5;i++)
		{
			dos.write(Recievers[i], 0, 32);
		}
		
		dos.write(Title, 0, 64);
			
		// The seven schedule ints go out as enable, then start hour, minute, second, then end
		// hour, minute, second, the order deserialize reads them back.
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Schedule.enable),4), 0, 4);
		
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Schedule.startHour),4), 0, 4);
		
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Schedule.startMinute),4), 0, 4);
		
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Schedule.startSecond),4), 0, 4);
		
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Schedule.endHour),4), 0, 4);
		
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Schedule.endMinute),4), 0, 4);
		
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Schedule.endSecond),4), 0, 4);
		
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiPicturesChs),4), 0, 4);
		
		for(int i = 0;i<6;i++)
		{
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiRes[i]),4), 0, 4);
		}
		
		
		baos.close();    
	    dos.close(); 
		
		return baos.toByteArray();  
	}
	
	public static CONFIG_EMAIL deserialize(byte[] data,int iReadBefore ) throws IOException   
	{  
	    ByteArrayInputStream bais= new ByteArrayInputStream( data);  
	  
	    DataInputStream dis = new DataInputStream  (bais);  
	    
	    CONFIG_EMAIL daHead = new CONFIG_EMAIL();
	    MyUtil m_util = new MyUtil();
	    
	    // skip the bytes that precede this structure
	    dis.read(data, 0, iReadBefore);
		// testbyte is reused for every 4-byte field in this method.
		byte []testbyte = new byte[4]; 
		dis.read(testbyte,0,4);		
		daHead.Server.Enable = m_util.bytes2int(testbyte);
		
		dis.read(testbyte,0,4);	
		daHead.Server.iKey = m_util.bytes2int(testbyte);
		
		// Each read copies up to the requested count. When data runs out it copies less or nothing
		// without throwing, so short input leaves later byte arrays zero-filled and later ints
		// decoded from whatever testbyte last held.
		dis.read(daHead.Server.Server.ServerName, 0, 64);
		
		dis.read(testbyte,0,4);	
		// The clone is needed because testbyte is overwritten by the very next read (Port).
		// Storing the buffer itself would make the address change with every later field.
		daHead.Server.Server.ip.object = testbyte.clone();
		
		dis.read(testbyte,0,4);	
		daHead.Server.Server.Port = m_util.bytes2int(testbyte);
		
		dis.read(daHead.Server.Server.UserName, 0, 64);
		
		dis.read(daHead.Server.Server.Password, 0, 64);
		
		dis.read(testbyte,0,4);	
		daHead.Server.Server.Anonymity = m_util.bytes2int(testbyte);
		
		dis.read(testbyte,0,4);	
		daHead.bUseSSL = m_util.bytes2int(testbyte);
		
		dis.read(daHead.SendAddr, 0, 32);
		
		for(int i = 0;i<5;i++)
		{
			dis.read(daHead.Recievers[i], 0, 32);
		}
		
		dis.read(daHead.Title, 0, 64);
		
		dis.read(testbyte,0,4);	
		daHead.Schedule.enable = m_util.bytes2int(testbyte);
		
		dis.read(testbyte,0,4);	
		daHead.Schedule.startHour = m_util.bytes2int(testbyte);
		
		dis.read(testbyte,0,4);	
		daHead.Schedule.startMinute = m_util.bytes2int(testbyte);
		
		dis.read(testbyte,0,4);	
		daHead.Schedule.startSecond = m_util.bytes2int(testbyte);
		
		dis.read(testbyte,0,4);	
		daHead.Schedule.endHour = m_util.bytes2int(testbyte);
		
		dis.read(testbyte,0,4);	
		daHead.Schedule.endMinute = m_util.bytes2int(testbyte);
		
		dis.read(testbyte,0,4);	
		daHead.Schedule.endSecond = m_util.bytes2int(testbyte);
		
		dis.read(testbyte,0,4);	
		daHead.uiPicturesChs = m_util.bytes2int(testbyte);
		
		for(int i = 0;i<6;i++)
		{
			dis.read(testbyte,0,4);	
			daHead.uiRes[i] = m_util.bytes2int(testbyte);
		}
		
		
		
		bais.close();    
	    dis.close(); 
	    return daHead;
	}
}
