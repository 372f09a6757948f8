/*
 * Decodes the 2-byte play-record reply. deserialize reads result and reserve as single bytes from
 * data at iReadBefore, so no byte-order conversion takes part.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/** Play-record reply body, 2 bytes: result 1 (1 = success), reserve 1. */
class TLV_V_PlayRecordResponse {
	byte result;
	byte reserve;

	public static int GetStructSize() {
		return 2;
	}

	public static TLV_V_PlayRecordResponse deserialize(byte[] data, int iReadBefore) throws IOException {
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data, iReadBefore, data.length - iReadBefore));
		TLV_V_PlayRecordResponse daHead = new TLV_V_PlayRecordResponse();
		// readByte throws EOFException when fewer than two bytes follow iReadBefore.
		daHead.result = dis.readByte();
		daHead.reserve = dis.readByte();
		dis.close();
		return daHead;
	}
}
