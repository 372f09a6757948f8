/*
 * Converts a 32-byte record of eight 4-byte ints, four masks followed by four reserved values, to
 * and from bytes. serialize passes each int through int2bytes and ChangeByteOrder; deserialize
 * skips length header bytes and reads the same eight slots with bytes2int, in the same order.
 */
package dortazo.com;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class USER_AUTH_LIST {
	int uiMonitorMask;
	int uiPlayMask;
	int uiNetPreviewMask;
	int uiControlConfigMask;
	/**
	 * serialize indexes entries 0 to 3, so a replacement array needs at least four entries or it
	 * throws ArrayIndexOutOfBoundsException.
	 */
	int uiReserved[] = new int[4];
	
	/**
	 * 4 masks × 4 bytes + 4 reserved × 4 bytes = 32.
	 */
	public static int GetStructSize() {
		return 32;
	}
	
	public byte[] serialize() throws IOException{
        ByteArrayOutputStream bas = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(bas);  
        MyUtil m_util=new MyUtil();
        
        dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes(uiMonitorMask),4),0,4);    
        dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes(uiPlayMask),4),0,4);    
        dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes((uiNetPreviewMask)),4),0,4);    
        dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes((uiControlConfigMask)),4),0,4);    
        
        for(int i=0;i<4;i++){
        	dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes((uiReserved[i])),4),0,4);    
        }
        
        bas.close();
        dataOutputStream.close();
        return  bas.toByteArray();
    }
	
	public static USER_AUTH_LIST deserialize(byte[] pBuf,int length) throws IOException{
		ByteArrayInputStream inputStream = new ByteArrayInputStream(pBuf);
		DataInputStream dataInputStream = new DataInputStream(inputStream);
		USER_AUTH_LIST daHead = new USER_AUTH_LIST();
		MyUtil m_util=new MyUtil();
		
		// Reads the header into pBuf at offset 0, where it lands on the same bytes, so only the
		// stream position changes.
		dataInputStream.read(pBuf, 0, length);
		byte[] testbyte=new byte[4];
		
		dataInputStream.read(testbyte,0,4);
		daHead.uiMonitorMask = m_util.bytes2int(testbyte);
		
		dataInputStream.read(testbyte,0,4);
		daHead.uiPlayMask = m_util.bytes2int(testbyte);
		
		dataInputStream.read(testbyte,0,4);
		daHead.uiNetPreviewMask = m_util.bytes2int(testbyte);
		
		dataInputStream.read(testbyte,0,4);
		daHead.uiControlConfigMask = m_util.bytes2int(testbyte);
		
		for(int i=0;i<4;i++){
			dataInputStream.read(testbyte,0,4);
			daHead.uiReserved[i] = m_util.bytes2int(testbyte);	
		}
		
		inputStream.close();
		dataInputStream.close();
		
		return daHead;
	}
}
