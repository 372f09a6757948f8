/*
 * Packs and unpacks a 128-byte record made of five int fields and then 27 reserved ints. serialize
 * emits every int as 4 bytes through MyUtil.int2bytes and ChangeByteOrder, in declaration order.
 * deserialize must read them back in that same order after skipping iReadBefore leading bytes of
 * the input.
 */
package dortazo.com;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class ABILITY_SNAP_T  {
	int type_mask;
	int uiSnapMaxCount;
	int uiCountsPerSecond;
	int uiMaxSeconds;
	int uiMinSeconds;
	int[] uiRes;
	public ABILITY_SNAP_T(){
		// The 27 reserved ints fill the space after the five named fields: 5 × 4 + 27 × 4 = 128
		// bytes, matching GetStructSize.
		uiRes = new int[27];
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
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(type_mask), 4), 0, 4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiSnapMaxCount), 4), 0, 4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiCountsPerSecond), 4), 0, 4);

		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiMaxSeconds), 4), 0, 4);
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiMinSeconds), 4), 0, 4);

		for(int i = 0; i < 27; i++)
			dos.write(m_util.ChangeByteOrder(m_util.int2bytes(uiRes[i]), 4), 0, 4);
		
		// Closing a ByteArrayOutputStream has no effect, and DataOutputStream passes array writes
		// straight through, so toByteArray still returns every byte written.
		baos.close();
		dos.close();

		return baos.toByteArray();
	}
	
	public static ABILITY_SNAP_T deserialize(byte[] data, int iReadBefore) throws IOException
	{
		ByteArrayInputStream bais = new ByteArrayInputStream(data);
		DataInputStream dis = new DataInputStream(bais);
		ABILITY_SNAP_T daHead = new ABILITY_SNAP_T();
		MyUtil m_util = new MyUtil();

		dis.read(data, 0, iReadBefore);
		byte[] testbyte = new byte[4];
		// When data runs out, read returns -1 without throwing and testbyte keeps its earlier
		// contents, so fields past the end get the last value decoded, or zeros if none was
		// decoded.
		dis.read(testbyte, 0, 4);
		daHead.type_mask = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0, 4);
		daHead.uiSnapMaxCount = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0, 4);
		daHead.uiCountsPerSecond = m_util.bytes2int(testbyte);

		dis.read(testbyte, 0, 4);
		daHead.uiMaxSeconds = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0, 4);
		daHead.uiMinSeconds = m_util.bytes2int(testbyte);

		for(int i = 0; i < 27; i++){	
			dis.read(testbyte, 0, 4);
			daHead.uiRes[i] = m_util.bytes2int(testbyte);
		}

		
		bais.close();
		dis.close();

		return daHead;
	}
}
