/*
 * Decodes the 3-byte record-search reply by reading result, count and reserve as single bytes from
 * data at iReadBefore.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/** Record search reply body, 3 bytes: result, count, reserve 1 each. */
class TLV_V_SearchFileResponse {
	byte result;
	byte count;
	byte reserve;

	public static int GetStructSize() {
		return 3;
	}

	public static TLV_V_SearchFileResponse deserialize(byte[] data, int iReadBefore) throws IOException {
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data, iReadBefore, data.length - iReadBefore));
		TLV_V_SearchFileResponse daHead = new TLV_V_SearchFileResponse();
		daHead.result = dis.readByte();
		// count is a signed byte, so a value above 127 arrives negative; for example, 200 reads as
		// -56.
		daHead.count = dis.readByte();
		daHead.reserve = dis.readByte();
		dis.close();
		return daHead;
	}
}
