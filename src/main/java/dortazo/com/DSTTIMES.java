/*
 * Converts an hour and minute pair to and from 8 bytes, each field a 4-byte int with Hour first.
 * serialize passes each value through MyUtil.ChangeByteOrder, and deserialize starts reading after
 * skipping iReadBefore bytes.
 */
package dortazo.com;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DSTTIMES{
int Hour;
int Minute;
public static int GetStructSize(){
	return 4 + 4 ;
}

public byte[] serialize() throws IOException {
    ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
    DataOutputStream dos = new DataOutputStream(baos);  
    MyUtil m_util = new MyUtil();
    dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Hour),4), 0,4);
    dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Minute),4), 0,4);
    baos.close();  
    dos.close(); 
    return baos.toByteArray();  
}


public static DSTTIMES deserialize(final byte[] data,int iReadBefore) throws IOException
{
      ByteArrayInputStream bais = new ByteArrayInputStream(data); 
      DataInputStream dis = new DataInputStream(bais);
      DSTTIMES daHead = new DSTTIMES();
      MyUtil m_util = new MyUtil();
      // The skipped bytes are read back into data itself, onto the same positions, so the caller's
      // array is not changed.
      dis.read(data, 0, iReadBefore);
      byte[] testbyte = new byte[4];
      dis.read(testbyte, 0, 4);
      daHead.Hour = m_util.bytes2int(testbyte);
      dis.read(testbyte, 0, 4);
      daHead.Minute  = m_util.bytes2int(testbyte);
      bais.close(); 
      dis.close();   
      return daHead;
}
}
