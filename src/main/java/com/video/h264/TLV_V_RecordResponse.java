/*
 * Decodes a record configuration reply into the fields inherited from TLV_V_Record. It reads them
 * in the same order that TLV_V_Record.serialize writes them, so the two must change together.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/** Record config reply (TLV 404 to 412), the 180-byte layout of TLV_V_Record. */
class TLV_V_RecordResponse extends TLV_V_Record {
	public static TLV_V_RecordResponse deserialize(byte[] data, int iReadBefore) throws IOException {
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data, iReadBefore, data.length - iReadBefore));
		TLV_V_RecordResponse daHead = new TLV_V_RecordResponse();
		MyUtil m_util = new MyUtil();
		byte[] testbyte = new byte[4];
		// Unlike serialize, deviceId goes straight to bytes2int, with no ChangeByteOrder call.
		dis.read(testbyte, 0, 4);
		daHead.deviceId = m_util.bytes2int(testbyte);
		daHead.channel = dis.readByte();
		daHead.fps = dis.readByte();
		daHead.quality = dis.readByte();
		daHead.audio = dis.readByte();
		for (int i = 0; i < 7; i++) {
			// Fills the inherited schedule rows in place, 24 bytes per day.
			dis.read(daHead.schedule[i], 0, 24);
		}
		daHead.mode = dis.readByte();
		daHead.resolution = dis.readByte();
		daHead.bitrate = dis.readByte();
		daHead.reserve = dis.readByte();
		dis.close();
		return daHead;
	}
}
