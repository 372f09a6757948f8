/*
 * Serializes a 48-byte record: a mask int, three reserved ints, then two 16-byte arrays. The ints
 * go through MyUtil byte conversion one at a time, while the byte arrays are written and read with
 * no reordering. deserialize skips iReadBefore bytes first and fills the arrays the constructor
 * already allocated.
 */
package dortazo.com;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class ABILITY_WATERMARK_T  {
	int uiChMask;
	int[] uiRes;
	byte[] ucMaxCounts;
	byte[] ucRes;

	public ABILITY_WATERMARK_T(){
		uiRes = new int[3];
		// Both arrays must stay 16 long, because serialize writes exactly 16 bytes from each and a
		// shorter array throws IndexOutOfBoundsException; 4 + 3 × 4 + 16 + 16 = 48.
		ucMaxCounts = new byte[16];
		ucRes = new byte[16];
	}
	
	public static int GetStructSize()
	{
		return 48;
	}
	public byte[] serialize() throws IOException
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		MyUtil m_util = new MyUtil();
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiChMask), 4), 0, 4);
		for(int i = 0; i < 3; i++)
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiRes[i]), 4), 0, 4);
		dos.write(ucMaxCounts, 0, 16);
		dos.write(ucRes, 0, 16);
		baos.close();
		dos.close();

		return baos.toByteArray();
	}
	
	public static ABILITY_WATERMARK_T deserialize(byte[] data, int iReadBefore) throws IOException
	{
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		ABILITY_WATERMARK_T daHead = new ABILITY_WATERMARK_T();
		MyUtil m_util = new MyUtil();

		dis.read(data, 0, iReadBefore);
		byte[] testbyte = new byte[4];
		dis.read(testbyte, 0, 4);
		daHead.uiChMask = m_util.bytes2int(testbyte);
		for(int i = 0; i < 3; i++){	
			dis.read(testbyte, 0, 4);
			daHead.uiRes[i] = m_util.bytes2int(testbyte);
		}
		dis.read(daHead.ucMaxCounts, 0, 16);
		dis.read(daHead.ucRes, 0, 16);
		

		
		bais.close();
		dis.close();

		return daHead;
	}
}
