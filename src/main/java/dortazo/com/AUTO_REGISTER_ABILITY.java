/*
 * Converts a 20-byte record to and from bytes in field order. Each short goes through MyUtil's
 * two-byte conversion, and the byte fields are copied unchanged. deserialize skips iReadBefore
 * leading bytes before decoding.
 */
package dortazo.com;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Two shorts, 15 reserved bytes and one flag byte.
 */
class AUTO_REGISTER_ABILITY {
	short usRegServerNums;
        short usNetMode;
        byte[] ucRes = new byte[15]; 
        byte  ucSupportDNSIP;
        
        
    public static int GetStructSize()
	{
		// The layout is 2 + 2 + 15 + 1 = 20 bytes, which is exactly what serialize produces.
		return 20;
	}
    
    /**
     * Writes ucRes before ucSupportDNSIP.
     */
    public byte[] serialize() throws IOException
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		MyUtil m_util = new MyUtil();
		dos.write(m_util.ChangeByteOrder(m_util.short2bytes(usRegServerNums), 2), 0, 2);
		dos.write(m_util.ChangeByteOrder(m_util.short2bytes(usNetMode), 2), 0, 2);
		dos.write(ucRes, 0, 15);
		dos.writeByte(ucSupportDNSIP);
		baos.close();
		dos.close();

		return baos.toByteArray();
	}
    
public static AUTO_REGISTER_ABILITY deserialize(byte[] data, int iReadBefore) throws IOException
	{
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		AUTO_REGISTER_ABILITY daHead = new AUTO_REGISTER_ABILITY();
		MyUtil m_util = new MyUtil();

		// The skipped prefix is read into data itself, so an iReadBefore larger than data.length
		// throws IndexOutOfBoundsException.
		dis.read(data, 0, iReadBefore);
		byte[] testbyte = new byte[2];
		dis.read(testbyte, 0, 2);
		daHead.usRegServerNums = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		daHead.usNetMode = m_util.bytes2short(testbyte);
		dis.read(daHead.ucRes, 0, 15);
		
		// Unlike the array reads above, readByte throws EOFException when the input ends before
		// this last byte.
		daHead.ucSupportDNSIP = dis.readByte();


		
		bais.close();
		dis.close();

		return daHead;
	}
        
        
}
