/*
 * Converts a PTZ tour capability record (two 16-bit counts and four reserved ints) to and from a
 * 20-byte array. serialize emits usPresetNums, usTourNums and iRes[0..3] in order. deserialize
 * reads the same sequence after skipping iReadBefore bytes.
 */
package dortazo.com;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/*! 
	@brief 球机巡航能力
*/
class PTZ_TOUR_ABILITY
{
	short usPresetNums;  //!< 最多支持的预置点数量
	short usTourNums; //!< 最多支持的巡航线路数量
	/**
	 * Four entries; serialize and deserialize both index iRes[0..3] directly.
	 */
	int iRes[] = new int[4]; //!< 保留
	
    public static int GetStructSize()
    {
    	// 20 = 2 + 2 (shorts) + 4 × 4 (iRes).
    	return 20;
    }
    
    public byte[] serialize() throws IOException
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();        
        DataOutputStream dos = new DataOutputStream(baos); 
        MyUtil m_util = new MyUtil();
        
        dos.write(m_util.ChangeByteOrder(m_util.short2bytes(usPresetNums),2), 0, 2);
        dos.write(m_util.ChangeByteOrder(m_util.short2bytes(usTourNums),2), 0, 2);
        for (int i = 0;i < 4;i++ )
        {
        	dos.write(m_util.ChangeByteOrder(m_util.int2bytes(iRes[i]),4), 0, 4);
        }
                    
        baos.close();
        dos.close();
        return baos.toByteArray();
    }   
    
    public static PTZ_TOUR_ABILITY deserialize(byte[] data,int iReadBefore) throws IOException
    {
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        PTZ_TOUR_ABILITY daHead = new PTZ_TOUR_ABILITY();
        MyUtil m_util = new MyUtil();
        
        dis.read(data,0,iReadBefore);           
        // Sized for the int reads; the short reads fill only testbyte[0] and [1], leaving [2] and
        // [3] from any earlier read.
        byte testbyte[] = new byte[4];
        
        dis.read(testbyte,0,2);
        daHead.usPresetNums = m_util.bytes2short(testbyte);
        
        dis.read(testbyte,0,2);
        daHead.usTourNums = m_util.bytes2short(testbyte);
        
        // Each reserved int takes 4 bytes, at offsets 4, 8, 12 and 16 from the record start.
        for (int i = 0;i < 4;i++ )
        {
        	dis.read(testbyte,0,4);
        	daHead.iRes[i] = m_util.bytes2int(testbyte);
        }
        
        bais.close();
        dis.close();
        return daHead;
    }
}
