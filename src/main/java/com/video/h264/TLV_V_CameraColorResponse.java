/*
 * Parses the 12-byte camera colour reply into the fields it inherits from TLV_V_CameraColor.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/** Camera colour config reply (TLV 402), the 12-byte layout of TLV_V_CameraColor. */
class TLV_V_CameraColorResponse extends TLV_V_CameraColor {
	public static TLV_V_CameraColorResponse deserialize(byte[] data, int iReadBefore) throws IOException {
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data, iReadBefore, data.length - iReadBefore));
		TLV_V_CameraColorResponse daHead = new TLV_V_CameraColorResponse();
		MyUtil m_util = new MyUtil();
		byte[] testbyte = new byte[4];
		dis.read(testbyte, 0, 4);
		daHead.deviceId = m_util.bytes2int(testbyte);
		// The six colour bytes are read signed, so a wire value of 200 becomes -56; use & 0xFF to
		// get 0 to 255.
		daHead.channel = dis.readByte();
		daHead.contrast = dis.readByte();
		daHead.brightness = dis.readByte();
		daHead.hue = dis.readByte();
		daHead.saturation = dis.readByte();
		daHead.sharpness = dis.readByte();
		// Reads into the inherited reserve array, which must hold at least 2 bytes.
		dis.read(daHead.reserve, 0, 2);
		dis.close();
		return daHead;
	}
}
