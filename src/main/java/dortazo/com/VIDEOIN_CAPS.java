/*
 * Converts a 40-byte record of ten 4-byte ints, eight named fields then the two in uiRes2, to and
 * from bytes. serialize runs each value through int2bytes then ChangeByteOrder in declaration
 * order; deserialize skips length header bytes and decodes the same ten slots with bytes2int.
 */
package dortazo.com;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class VIDEOIN_CAPS {
	int uiCamAbility;
	int uiRes;
	int uiSenSpan;
	int uiBLightSpan;
	int uiShutterL;
	int uiShutterH;
	int uiAntiFlicker;
	int uiWhiteBlance;
	/**
	 * serialize reads indexes 0 and 1, so a replacement array needs at least two entries.
	 */
	int uiRes2[] = new int[2];
	
	/**
	 * 8 named ints plus 2 in uiRes2, each 4 bytes: 10 × 4 = 40.
	 */
	public static int GetStructSize() {
		return 40;
	}

	public byte[] serialize() throws IOException{
        ByteArrayOutputStream bas = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(bas);  
        MyUtil m_util=new MyUtil();
        
        dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes(uiCamAbility),4),0,4);    
        dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes(uiRes),4),0,4);    
        dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes((uiSenSpan)),4),0,4);    
        dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes((uiBLightSpan)),4),0,4);    
        dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes((uiShutterL)),4),0,4);    
        dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes((uiShutterH)),4),0,4);    
        dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes((uiAntiFlicker)),4),0,4);    
        dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes((uiWhiteBlance)),4),0,4);    
        
        for(int i=0;i<2;i++){
        	dataOutputStream.write(m_util.ChangeByteOrder(m_util.int2bytes((uiRes2[i])),4),0,4);    
        }
        
        // Closing a ByteArrayOutputStream has no effect, so toByteArray afterwards still returns
        // all 40 bytes.
        bas.close();
        dataOutputStream.close();
        return  bas.toByteArray();
    }
	
	public static VIDEOIN_CAPS deserialize(byte[] pBuf,int length) throws IOException{
		ByteArrayInputStream inputStream = new ByteArrayInputStream(pBuf);
		DataInputStream dataInputStream = new DataInputStream(inputStream);
		VIDEOIN_CAPS daHead = new VIDEOIN_CAPS();
		MyUtil m_util=new MyUtil();
		
		// Reading length bytes into pBuf at offset 0 rewrites them with themselves, so the first
		// field comes from pBuf[length] onward, for example bytes 8 to 11 when length is 8.
		dataInputStream.read(pBuf, 0, length);
		byte[] testbyte=new byte[4];
		
		// A read that finds no bytes left returns -1 and leaves testbyte as it was, so a short
		// buffer raises no error here.
		dataInputStream.read(testbyte,0,4);
		daHead.uiCamAbility = m_util.bytes2int(testbyte);
		
		dataInputStream.read(testbyte,0,4);
		daHead.uiRes = m_util.bytes2int(testbyte);
		
		dataInputStream.read(testbyte,0,4);
		daHead.uiSenSpan = m_util.bytes2int(testbyte);
		
		dataInputStream.read(testbyte,0,4);
		daHead.uiBLightSpan = m_util.bytes2int(testbyte);

		dataInputStream.read(testbyte,0,4);
		daHead.uiShutterL = m_util.bytes2int(testbyte);
		
		dataInputStream.read(testbyte,0,4);
		daHead.uiShutterH = m_util.bytes2int(testbyte);
		
		dataInputStream.read(testbyte,0,4);
		daHead.uiAntiFlicker = m_util.bytes2int(testbyte);
		
		dataInputStream.read(testbyte,0,4);
		daHead.uiWhiteBlance = m_util.bytes2int(testbyte);
		
		for(int i=0;i<2;i++){
			dataInputStream.read(testbyte,0,4);
			daHead.uiRes2[i] = m_util.bytes2int(testbyte);	
		}
		
		inputStream.close();
		dataInputStream.close();
		
		return daHead;
	}
}
