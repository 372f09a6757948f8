/*
 * Packs a PTZ pass-through message (length, channel and a fixed 32-byte payload) into a 40-byte
 * buffer and unpacks it again. Both directions use the field order iLen, iCh, acData. The integers
 * pass through MyUtil conversions.
 */
package dortazo.com;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * @description PTZ原始协议透传传送的数据结构体，用来实现跟球机客户端透传协议   
 */
class PTZ_RAW_DATA_S 
{
	int iLen;
	int iCh;
	byte acData[] = new byte[32];
	
    public static int GetStructSize()
    {
    	// 40 = 4 (iLen) + 4 (iCh) + 32 (acData).
    	return 40;
    }
    
    public byte[] serialize() throws IOException
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();        
        DataOutputStream dos = new DataOutputStream(baos); 
        MyUtil m_util = new MyUtil();
        
        dos.write(m_util.ChangeByteOrder(m_util.int2bytes(iLen),4), 0, 4);
        dos.write(m_util.ChangeByteOrder(m_util.int2bytes(iCh),4), 0, 4);
        dos.write(acData, 0, 32);
        
        baos.close();
        dos.close();
        return baos.toByteArray();
    }
    
    public static PTZ_RAW_DATA_S deserialize(byte[] data,int iReadBefore) throws IOException
    {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        PTZ_RAW_DATA_S daHead = new PTZ_RAW_DATA_S();
        MyUtil m_util = new MyUtil();
        
        // Skips the first iReadBefore bytes, so one buffer can hold several records; for example,
        // a record after a 40-byte one is read with iReadBefore 40.
        dis.read(data,0,iReadBefore);           
        byte testbyte[] = new byte[4];
        
        dis.read(testbyte,0,4);  
        daHead.iLen = m_util.bytes2int(testbyte);
        // testbyte is reused; each 4-byte read overwrites all of it.
        dis.read(testbyte,0,4);  
        daHead.iCh = m_util.bytes2int(testbyte);
        
        dis.read(daHead.acData,0,32);
        
        bais.close();
        dis.close();
        return daHead;
    }
}
