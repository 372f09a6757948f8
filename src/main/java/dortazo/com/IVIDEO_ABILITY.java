/*
 * Converts a 16-byte capability record to and from bytes: the iIVideoMask int followed by three
 * iRes ints. serialize byte-swaps each int via ChangeByteOrder, and deserialize decodes each with
 * bytes2int after skipping iReadBefore leading bytes.
 */
package dortazo.com;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class IVIDEO_ABILITY {
	int iIVideoMask;
	int iRes[] = new int[3];
	
	public static int GetStructSize(){
		return 16;
	}
	
	public byte[] serialize() throws IOException {
    	ByteArrayOutputStream baos= new ByteArrayOutputStream();
    	DataOutputStream dos = new DataOutputStream(baos);
    	MyUtil m_util = new MyUtil();
    	
    	dos.write(m_util.ChangeByteOrder(m_util.int2bytes(iIVideoMask),4),0,4);
    	// The loop expects iRes to keep at least three entries; a shorter array throws on
    	// serialize or deserialize.
    	for(int i=0;i<3;i++)
    		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(iRes[i]),4),0,4);
    	baos.close();
    	dos.close();
	    return baos.toByteArray();
	}

	public static IVIDEO_ABILITY deserialize(byte[] data,int iReadBefore) throws IOException {
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        IVIDEO_ABILITY daHead = new IVIDEO_ABILITY();
        MyUtil m_util = new MyUtil();
        dis.read(data, 0, iReadBefore);
    	byte[] testbyte = new byte[4];
    	dis.read(testbyte,0,4);
    	daHead.iIVideoMask = m_util.bytes2int(testbyte);
    	// testbyte is shared across the loop, so a short buffer leaves iRes entries built from
    	// earlier bytes.
    	for(int i=0;i<3;i++){
	    	dis.read(testbyte,0,4);
	    	daHead.iRes[i] = m_util.bytes2int(testbyte);
    	}
        bais.close();
        dis.close();
        return daHead;
    }
}
