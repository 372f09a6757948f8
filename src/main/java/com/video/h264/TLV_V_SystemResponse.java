/*
 * Decodes a system configuration reply into fields inherited from TLV_V_System. It reads them in
 * the order TLV_V_System.serialize writes them, for 4 + 32 + 5 + 3 = 44 bytes.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/** System config reply (TLV 420/422), the 44-byte layout of TLV_V_System. */
class TLV_V_SystemResponse extends TLV_V_System {
	public static TLV_V_SystemResponse deserialize(byte[] data, int iReadBefore) throws IOException {
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data, iReadBefore, data.length - iReadBefore));
		TLV_V_SystemResponse daHead = new TLV_V_SystemResponse();
		MyUtil m_util = new MyUtil();
		byte[] testbyte = new byte[4];
		dis.read(testbyte, 0, 4);
		daHead.deviceId = m_util.bytes2int(testbyte);
		// Reads straight into the inherited 32-byte deviceName array and, later, the 3-byte
		// reserve array, so both must keep those lengths.
		dis.read(daHead.deviceName, 0, 32);
		daHead.hdOverwrite = dis.readByte();
		daHead.videoFormat = dis.readByte();
		daHead.language = dis.readByte();
		daHead.dateFormat = dis.readByte();
		daHead.timeFormat = dis.readByte();
		dis.read(daHead.reserve, 0, 3);
		dis.close();
		return daHead;
	}
}
