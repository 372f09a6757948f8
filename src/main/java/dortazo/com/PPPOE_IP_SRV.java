/*
 * Holds a 164-byte PPPoE server record and converts it to and from a byte array: a 4-byte enable
 * flag, then fixed 32-byte IP, 64-byte user name and 64-byte password fields. serialize writes the
 * fields in declaration order. deserialize reads them back in the same order, starting iReadBefore
 * bytes into the input buffer.
 */
package dortazo.com;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class PPPOE_IP_SRV
{
	int iEnable; //!<是否启用
    byte strip[] = new byte[32]; //!<PPPOE服务器IP
    byte strUser[] = new byte[64]; //!<用户名
    byte strPwd[] = new byte[64]; //!<密码
    
    public static int GetStructSize()
    {
    	// 164 = 4 (iEnable) + 32 + 64 + 64; this must change if any field width changes.
    	return 164;
    }
    
    public byte[] serialize() throws IOException
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();        
        DataOutputStream dos = new DataOutputStream(baos); 
        MyUtil m_util = new MyUtil();
        
        dos.write(m_util.ChangeByteOrder(m_util.int2bytes(iEnable),4), 0, 4);
        dos.write(strip, 0, 32);
        dos.write(strUser, 0, 64);
        dos.write(strPwd, 0, 64);
         
        
        baos.close();
        dos.close();
     
        return baos.toByteArray();
    }
	
    public static PPPOE_IP_SRV deserialize(byte[] data,int iReadBefore) throws IOException
    {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        PPPOE_IP_SRV daHead = new PPPOE_IP_SRV();
        MyUtil m_util = new MyUtil();
        
        // Consumes the leading iReadBefore bytes, reading them back into data's own first
        // positions, so the record is parsed from that offset.
        dis.read(data,0,iReadBefore);           
        byte testbyte[] = new byte[4];
        
        dis.read(testbyte,0,4);
        daHead.iEnable = m_util.bytes2int(testbyte); 
        
        dis.read(daHead.strip,0,32);  
        dis.read(daHead.strUser,0,64);
        dis.read(daHead.strPwd,0,64);  
        
        bais.close();
        dis.close();
        return daHead;
    }
}
