/*
 * Converts a block holding a 16-byte name, a 32-byte array, three 4-byte addresses, four
 * single-byte values and 16 reserved bytes. deserialize, after skipping iReadBefore bytes, stores
 * each address as its own 4-byte array. serialize writes those arrays back unchanged; when an
 * address holds another object, it converts the object's text form instead. The address order
 * HostIP, Submask, Gateway is the same in both methods and must stay so, as must every other
 * field's position.
 */
package dortazo.com;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class CONFIG_NET_ETH{
	
	byte[] strEthName = new byte[16];
	byte[] strMacAddr = new byte[32];
	IPADDR HostIP = new IPADDR();
	IPADDR Submask = new IPADDR();
	IPADDR Gateway = new IPADDR();
	byte ucTranMedia;
	byte ucDefaultEth;
	byte ucValid;
	byte ucReserve;
	byte[] ucRes = new byte[16];
		
	public static int GetStructSize()
	{
		// The 68 covers the fields other than the addresses: 16 + 32 + 4 single bytes + 16
		// reserved.
		return IPADDR.GetStructSize()*3+68;
	}
	public byte[] serialize() throws IOException
	{
		ByteArrayOutputStream baos= new ByteArrayOutputStream();  
	    DataOutputStream dos = new DataOutputStream  (baos);  

		MyUtil m_util = new MyUtil();
		
		// Both arrays must be at least their written length (16 and 32 bytes) or write throws
		// IndexOutOfBoundsException.
		dos.write(strEthName, 0, 16);
		
		dos.write(strMacAddr, 0, 32);
		
		
		
		// Each address is written as its 4 bytes when it is a byte[] (as deserialize stores it),
		// else by its text form: an int string as one 4-byte value, a string is2Short accepts as
		// two 2-byte halves split at the middle, otherwise the first 4 bytes of its encoding.
		if(HostIP.object instanceof byte[])
		{
			dos.write((byte[]) HostIP.object, 0, 4);
		}
		else if(m_util.isInt(HostIP.object.toString()))
		{
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Integer.parseInt(HostIP.object.toString())),4), 0, 4);
		}
		else if(m_util.is2Short(HostIP.object.toString()))
		{
			dos.write(m_util.ChangeByteOrder(m_util.short2bytes(Short.parseShort(HostIP.object.toString().substring(0,HostIP.object.toString().length()/2))),2), 0, 2);
			dos.write(m_util.ChangeByteOrder(m_util.short2bytes(Short.parseShort(HostIP.object.toString().substring(HostIP.object.toString().length()/2))),2), 0, 2);
		}
		else
		{
			dos.write(HostIP.object.toString().getBytes(), 0, 4);
		}
		
		// Submask takes the same path as HostIP. A null object reaches toString and throws
		// NullPointerException, and the last branch needs text that encodes to at least 4 bytes.
		if(Submask.object instanceof byte[])
		{
			dos.write((byte[]) Submask.object, 0, 4);
		}
		else if(m_util.isInt(Submask.object.toString()))
		{
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Integer.parseInt(Submask.object.toString())),4), 0, 4);
		}
		else if(m_util.is2Short(Submask.object.toString()))
		{
			dos.write(m_util.ChangeByteOrder(m_util.short2bytes(Short.parseShort(Submask.object.toString().substring(0,Submask.object.toString().length()/2))),2), 0, 2);
			dos.write(m_util.ChangeByteOrder(m_util.short2bytes(Short.parseShort(Submask.object.toString().substring(Submask.object.toString().length()/2))),2), 0, 2);
		}
		else
		{
			dos.write(Submask.object.toString().getBytes(), 0, 4);
		}
		
		
		// Gateway comes last, matching the third 4-byte read in deserialize.
		if(Gateway.object instanceof byte[])
		{
			dos.write((byte[]) Gateway.object, 0, 4);
		}
		else if(m_util.isInt(Gateway.object.toString()))
		{
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Integer.parseInt(Gateway.object.toString())),4), 0, 4);
		}
		else if(m_util.is2Short(Gateway.object.toString()))
		{
			dos.write(m_util.ChangeByteOrder(m_util.short2bytes(Short.parseShort(Gateway.object.toString().substring(0,Gateway.object.toString().length()/2))),2), 0, 2);
			dos.write(m_util.ChangeByteOrder(m_util.short2bytes(Short.parseShort(Gateway.object.toString().substring(Gateway.object.toString().length()/2))),2), 0, 2);
		}
		else
		{
			dos.write(Gateway.object.toString().getBytes(), 0, 4);
		}
		
		dos.writeByte(ucTranMedia);
		dos.writeByte(ucDefaultEth);
		dos.writeByte(ucValid);
		dos.writeByte(ucReserve);
		dos.write(ucRes, 0, 16);
		
		baos.close();    
	    dos.close(); 
		
		return baos.toByteArray(); 
	}
	
	public static CONFIG_NET_ETH deserialize(byte[] data,int iReadBefore ) throws IOException   
	{  
	    ByteArrayInputStream bais= new ByteArrayInputStream( data);  
	  
	    DataInputStream dis = new DataInputStream  (bais);  
	    
	    // No MyUtil is needed here since every field is read as raw bytes or single bytes.
	    CONFIG_NET_ETH daHead = new CONFIG_NET_ETH();
	    
	    // skip the bytes that precede this structure
	    dis.read(data, 0, iReadBefore);
	    dis.read(daHead.strEthName,0,16);
	    dis.read(daHead.strMacAddr,0,32);
	    byte []testbyte = new byte[4]; 
	    dis.read(testbyte,0,4);		
	    // Cloned because testbyte is refilled by the next read; without the copy all three
	    // addresses would share one array and end up holding the Gateway bytes.
	    daHead.HostIP.object = testbyte.clone();
	    dis.read(testbyte,0,4);		
	    daHead.Submask.object = testbyte.clone();
	    dis.read(testbyte,0,4);		
	    daHead.Gateway.object = testbyte.clone();
	    
	    // readByte throws EOFException on exhausted input, while the array reads above just copy
	    // fewer bytes and go on.
	    daHead.ucTranMedia = dis.readByte();	
	    daHead.ucDefaultEth = dis.readByte();	
	    daHead.ucValid = dis.readByte();	
	    daHead.ucReserve = dis.readByte();	
	    dis.read(daHead.ucRes,0,16);
		
		bais.close();    
	    dis.close(); 
	    
	    return daHead;
	}
}
