/*
 * Converts a 4-byte channel record of two shorts to and from bytes. On the wire usTotal comes
 * first and usIndex second, the reverse of their declaration order; both methods keep that order,
 * so they stay in step.
 */
package dortazo.com;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DEV_CHANNEL{
	short usIndex; 
	short usTotal; 

public static int GetStructSize(){
	return 2 + 2 ;//= 4
}

public byte[] serialize() throws IOException {
    ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
    DataOutputStream dos = new DataOutputStream(baos);  
    MyUtil m_util = new MyUtil();
    dos.write(m_util.ChangeByteOrder(m_util.short2bytes(usTotal),2), 0,2);
    dos.write(m_util.ChangeByteOrder(m_util.short2bytes(usIndex),2), 0,2);
    baos.close();  
    dos.close(); 
    return baos.toByteArray();  
}


public static DEV_CHANNEL deserialize(final byte[] data,int iReadBefore) throws IOException
{
      ByteArrayInputStream bais = new ByteArrayInputStream(data); 
      DataInputStream dis = new DataInputStream(bais);
      DEV_CHANNEL daHead = new DEV_CHANNEL();
      MyUtil m_util = new MyUtil();
      // Skips iReadBefore bytes by reading them back over the identical bytes at the front of
      // data, which leaves the array unchanged.
      dis.read(data, 0, iReadBefore);
      byte[] testbyte = new byte[2];
      dis.read(testbyte, 0, 2);
      daHead.usTotal = m_util.bytes2short(testbyte);
      dis.read(testbyte, 0, 2);
      daHead.usIndex  =m_util.bytes2short(testbyte);
      bais.close(); 
      dis.close();
      return daHead;
}
}
