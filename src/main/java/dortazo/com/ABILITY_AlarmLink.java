/*
 * Converts a fixed 128-byte record, one int mask followed by 31 reserved ints, to and from a byte
 * array. serialize writes each int as 4 bytes through MyUtil.int2bytes and ChangeByteOrder.
 * deserialize skips a leading prefix chosen by the caller, then rebuilds the fields from
 * successive 4-byte groups with MyUtil.bytes2int.
 */
package dortazo.com;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class ABILITY_AlarmLink
{
	int dwActionMask;
	int[] reserve ;
	public ABILITY_AlarmLink()
	{
		// The 31 ints give 4 + 31 × 4 = 128 bytes, the size GetStructSize reports.
		reserve = new int[31];
	}
	
	public static int GetStructSize()
	{
		return 128;
	}
	public byte[] serialize() throws IOException
	{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		MyUtil m_util = new MyUtil();
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(dwActionMask), 4), 0, 4);

		for(int i = 0; i < 31; i++)
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(reserve[i]), 4), 0, 4);
		
		baos.close();
		dos.close();

		return baos.toByteArray();
	}
	
	public static ABILITY_AlarmLink deserialize(byte[] data, int iReadBefore) throws IOException
	{
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		ABILITY_AlarmLink daHead = new ABILITY_AlarmLink();
		MyUtil m_util = new MyUtil();

		// Moves the stream past the first iReadBefore bytes. For example, iReadBefore 16 puts
		// dwActionMask at bytes 16 to 19 and reserve[30] at 140 to 143.
		dis.read(data, 0, iReadBefore);
		byte[] testbyte = new byte[4];
		dis.read(testbyte, 0, 4);
		daHead.dwActionMask = m_util.bytes2int(testbyte);
		for(int i = 0; i < 31; i++){
			dis.read(testbyte, 0, 4);	
			daHead.reserve[i] = m_util.bytes2int(testbyte);
			
		}
		
		bais.close();
		dis.close();

		return daHead;
	}
}
