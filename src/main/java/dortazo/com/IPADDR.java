package dortazo.com;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class IPADDR {
	Object object;	
	
	/**
	 * Four bytes, which is what every branch of serialize writes.
	 */
	public static int GetStructSize(){
		return 4;
	}
	
	public byte[] serialize() throws IOException {
    	ByteArrayOutputStream baos= new ByteArrayOutputStream();
    	DataOutputStream dos = new DataOutputStream(baos);
    	MyUtil m_util = new MyUtil();
    	// A byte[] (as deserialize stores it) goes out as its four bytes. An int string goes out
    	// as four bytes, and a two-short string as two 2-byte writes. Anything else goes out as
    	// its first four raw bytes, and text under four bytes makes write throw.
    	if(object instanceof byte[])
    		dos.write((byte[]) object,0,4);
    	else if(m_util.isInt(object.toString()))
    		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Integer.parseInt(object.toString())),4),0,4);
    	else if(m_util.is2Short(object.toString())){
    		dos.write(m_util.ChangeByteOrder(m_util.short2bytes(
    				Short.parseShort(object.toString().substring(0, object.toString().length()/2))),2),0,2);
    		dos.write(m_util.ChangeByteOrder(m_util.short2bytes(
    				Short.parseShort(object.toString().substring(object.toString().length()/2))),2),0,2);
    	}else
    		dos.write(object.toString().getBytes(),0,4);
    	baos.close();
    	dos.close();
	    return baos.toByteArray();
	}

	public static IPADDR deserialize(byte[] data,int iReadBefore) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        IPADDR daHead = new IPADDR();
        dis.read(data, 0, iReadBefore);
    	byte[] testbyte = new byte[4];
    	dis.read(testbyte,0,4);
    	// object then holds the raw four-byte array, not a string.
    	daHead.object=testbyte;
        bais.close();
        dis.close();
        return daHead;
    }
}
