/*
 * Converts a 24-byte decoder-ability record to and from a byte array, one field at a time in
 * declaration order. serialize writes each field and passes multi-byte values through
 * MyUtil.ChangeByteOrder; deserialize reads the fields back, starting after iReadBefore leading
 * bytes of the array.
 */
package dortazo.com;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DECODE_ABILITY{
	short		usDecoderNums;			
	short		usNetMode;
	int		iAbilityMask;
	byte		ucDecoderType,ucModeAblity;	
	short	usMaxChNum;				
	int		iRes[] = new int[3];	

public static int GetStructSize(){
	// 2+2+4+1+1+2+4*3 = 24, which is exactly the number of bytes serialize writes.
	return 2 + 2 + 4  +  1 + 1 + 2 + 4 * 3;
}

public byte[] serialize() throws IOException {
    ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
    DataOutputStream dos = new DataOutputStream(baos);  
    MyUtil m_util = new MyUtil();
    dos.write(m_util.ChangeByteOrder(m_util.short2bytes(usDecoderNums),2), 0,2);
    dos.write(m_util.ChangeByteOrder(m_util.short2bytes(usNetMode),2), 0,2);
    dos.write(m_util.ChangeByteOrder(m_util.int2bytes(iAbilityMask),4), 0,4);
    dos.writeByte(ucDecoderType);
    dos.writeByte(ucModeAblity);
    dos.write(m_util.ChangeByteOrder(m_util.short2bytes(usMaxChNum),2), 0,2);
    for(int i = 0;i < 3;i++)
    {
    dos.write(m_util.ChangeByteOrder(m_util.int2bytes(iRes[i]),4), 0,4);
    }

    // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the written
    // bytes after both streams are closed.
    baos.close();  
    dos.close(); 
    return baos.toByteArray();  
}


public static DECODE_ABILITY deserialize(final byte[] data,int iReadBefore) throws IOException
{
      ByteArrayInputStream bais = new ByteArrayInputStream(data); 
      DataInputStream dis = new DataInputStream(bais);
      DECODE_ABILITY daHead = new DECODE_ABILITY();
      MyUtil m_util = new MyUtil();
      // The stream starts at index 0 of the same array, so this read copies the first iReadBefore
      // bytes onto themselves. data is left unchanged, and the stream ends up positioned just past
      // those bytes.
      dis.read(data, 0, iReadBefore);
      byte[] testbyte = new byte[4];
      dis.read(testbyte, 0, 2);
      daHead.usDecoderNums = m_util.bytes2short(testbyte);
      dis.read(testbyte, 0, 2);
      daHead.usNetMode = m_util.bytes2short(testbyte);
      dis.read(testbyte, 0, 4);
      daHead.iAbilityMask = m_util.bytes2int(testbyte);
      daHead.ucDecoderType = dis.readByte();
      daHead.ucModeAblity = dis.readByte();
      dis.read(testbyte, 0, 2);
      daHead.usMaxChNum = m_util.bytes2short(testbyte);
      for(int i = 0;i < 3;i++){
	    	dis.read(testbyte, 0, 4);
		    daHead.iRes[i] = m_util.bytes2int(testbyte); 
	    }
      bais.close(); 
      dis.close();
      return daHead;
}

}
