/*
 * Holds a 4-byte address slot that may carry an int, two shorts or raw characters, and converts it
 * to and from its 4-byte wire form. deserialize keeps the raw bytes, so a round trip writes them
 * back unchanged.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/*
 *	这个结构体，好像是一个IP，但是有字符串的可能，except: string型时，网络字节序是从左到右，int型时是从右到左，如何判定？
 */
public class IPADDR {
	/* Get the struct size.*/
	public static int GetStructSize(){
		   return 4;
	}

	public Object object; //string[maxlen] 4
    
	public byte[] serialize() throws IOException {
	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    DataOutputStream dos = new DataOutputStream(baos);
	    MyUtil m_util = new MyUtil();
	    
	    // A byte[] (as deserialize stores it) goes out as its 4 bytes. Otherwise the wire form
	    // depends on object.toString(): an int, two shorts, or otherwise raw string bytes.
	    if(object instanceof byte[]){
	    	dos.write((byte[]) object,0,4);
	    }else if(m_util.isInt(object.toString())){
	    	dos.write(m_util.ChangeByteOrder(m_util.int2bytes(Integer.parseInt(object.toString())),4),0,4);
		}else if(m_util.is2Short(object.toString())){
			// The string is split at length/2, and each half is parsed as a short and written as 2
			// bytes. For example, "100200" gives "100" and "200", and "12345" splits as "12" and
			// "345".
			dos.write(m_util.ChangeByteOrder(m_util.short2bytes(Short.parseShort(object.toString().substring(0, object.toString().length() / 2))),2),0,2);
			dos.write(m_util.ChangeByteOrder(m_util.short2bytes(Short.parseShort(object.toString().substring(object.toString().length() / 2 ))),2),0,2);
		}else{
			// getBytes uses the platform charset. write(...,0,4) throws IndexOutOfBoundsException
			// when the string encodes to fewer than 4 bytes, and it drops any bytes past the
			// fourth.
			dos.write(object.toString().getBytes(),0,4);
		}
	    
		baos.close();
		dos.close();
		
	    return baos.toByteArray();
	}
	
	public static IPADDR deserialize(byte[] data, int iReadBefore) throws IOException {
	    ByteArrayInputStream bais = new ByteArrayInputStream(data);
	    DataInputStream dis = new DataInputStream(bais);
	    IPADDR daHead = new IPADDR ();
	    
	    dis.read(data, 0, iReadBefore);
	    
	    MyUtil m_util = new MyUtil();
	    byte[] testbyte = new byte[4];
	    dis.read(testbyte, 0, 4);
	    daHead.object = testbyte;
	    
	    bais.close();
	    dis.close();
	   
	    return daHead;
	}

}
