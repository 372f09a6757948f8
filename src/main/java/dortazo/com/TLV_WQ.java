/*
 * Converts a 12-byte record of three 4-byte ints (Type, Length, value) to and from bytes.
 * serialize writes each through int2bytes and ChangeByteOrder, logging the reordered Type as it
 * goes; deserialize skips length header bytes and decodes the three ints with bytes2int.
 */
package dortazo.com;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class TLV_WQ {
	int Type;
	int Length;
	int value;

	public static int GetStructSize() {
		return 12;
	}

	
	public byte[] serialize() throws IOException{
        ByteArrayOutputStream bas = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(bas);  
        MyUtil m_util=new MyUtil();
        
        dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes(Type),4),0,4);
        
       
        // Logs one android error line per byte of the reordered Type, tagged TAG, each showing
        // position i+1 and element 0; it does not affect the returned bytes.
        for(int i=0;i<m_util.ChangeByteOrder(m_util.int2bytes(Type),4).length;i++){
         	Log.e("TAG",(i+1)+":"+m_util.ChangeByteOrder(m_util.int2bytes(Type),4)[0]);
         }	
        dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes(Length),4),0,4);    
        dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes((value)),4),0,4);   
        
        bas.close();
        dataOutputStream.close();
        return  bas.toByteArray();
    }
	
	public static TLV_WQ deserialize(byte[] pBuf,int length) throws IOException{
		ByteArrayInputStream inputStream = new ByteArrayInputStream(pBuf);
		DataInputStream dataInputStream = new DataInputStream(inputStream);
		TLV_WQ daHead = new TLV_WQ();
		// Copies the first length bytes of pBuf onto themselves, which only advances the stream
		// past the header.
		dataInputStream.read(pBuf, 0, length);
		MyUtil m_util=new MyUtil();
		byte[] testbyte=new byte[4];
		dataInputStream.read(testbyte,0,4);
		daHead.Type = m_util.bytes2int(testbyte);
		
		dataInputStream.read(testbyte,0,4);
		daHead.Length = m_util.bytes2int(testbyte);
		
		dataInputStream.read(testbyte,0,4);
		daHead.value = m_util.bytes2int(testbyte);
		
		inputStream.close();
		dataInputStream.close();
		
		return daHead;
	}
}
