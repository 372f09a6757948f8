/*
 * Converts the 32-byte protocol header to and from bytes: four single bytes, then the 4-byte
 * dvrip_extlen passed through MyUtil.ChangeByteOrder, then the 24-byte dvrip_p block. Both methods
 * use the wire order cmd, r0, r1, hlAddv_len, which differs from the declaration order, so a new
 * field must go into both methods at the same position.
 */
package dortazo.com;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class DVRIP{
	byte dvrip_cmd;			//cmd
	byte dvrip_r0;
	byte hlAddv_len;		//protocol header length
	byte dvrip_r1;			//send total packet, first packet is 0, just use by file transfer
	int dvrip_extlen;		//protocol extern data byte length
	/**
	 * 8 equals the four single bytes plus dvrip_extlen, the header without dvrip_p, while
	 * GetStructSize counts all 32 bytes.
	 */
	public  final static int DVRIPSIZE = 8;	
	byte [] dvrip_p = new byte[24];

public static int GetStructSize(){
	return 1 + 1 + 1 + 1 + 4 +24;
}
	public DVRIP() {
		 // deserialize builds the object through this constructor and then overwrites hlAddv_len
		 // with the byte it reads.
		 hlAddv_len = 88;
	}

	public byte[] serialize() throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
        DataOutputStream dos = new DataOutputStream(baos); 
        MyUtil m_util = new MyUtil();
        dos.writeByte(dvrip_cmd);
        dos.writeByte(dvrip_r0);
        dos.writeByte(dvrip_r1);
        dos.writeByte(hlAddv_len);
        dos.write(m_util.ChangeByteOrder(m_util.int2bytes(dvrip_extlen),4), 0,4);
        // This always writes 24 bytes, so dvrip_p must hold at least 24.
        dos.write(dvrip_p,0,24);
        baos.close();  
        dos.close(); 
        return baos.toByteArray();  
    }
	
	
	  public static DVRIP deserialize(final byte[] data,int iReadBefore) throws IOException
	  {
	      ByteArrayInputStream bais = new ByteArrayInputStream(data);
	      DataInputStream dis = new DataInputStream(bais);
	      DVRIP daHead = new DVRIP();
	      dis.read(data, 0, iReadBefore);
	      MyUtil m_util = new MyUtil();
	      byte[] testbyte = new byte[4];
	      daHead.dvrip_cmd = dis.readByte();
	      daHead.dvrip_r0 = dis.readByte();
	      daHead.dvrip_r1 = dis.readByte();
	      daHead.hlAddv_len = dis.readByte();
	      dis.read(testbyte, 0, 4);
	      daHead.dvrip_extlen = m_util.bytes2int(testbyte); 
	      dis.read(daHead.dvrip_p, 0, 24);
	      bais.close(); 
	      dis.close();
	      return daHead;
	}
}
