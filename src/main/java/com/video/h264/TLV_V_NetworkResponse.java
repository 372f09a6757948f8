/*
 * Parses the 144-byte network config reply into the fields inherited from TLV_V_Network, in the
 * same order serialize writes them.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/** Network config reply (TLV 418), the 144-byte layout of TLV_V_Network. */
class TLV_V_NetworkResponse extends TLV_V_Network {
	public static TLV_V_NetworkResponse deserialize(byte[] data, int iReadBefore) throws IOException {
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data, iReadBefore, data.length - iReadBefore));
		TLV_V_NetworkResponse daHead = new TLV_V_NetworkResponse();
		MyUtil m_util = new MyUtil();
		byte[] testbyte = new byte[4];
		// deviceId comes first, and the text arrays that follow are copied raw.
		dis.read(testbyte, 0, 4);
		daHead.deviceId = m_util.bytes2int(testbyte);
		dis.read(daHead.hostIP, 0, 16);
		dis.read(daHead.hostName, 0, 32);
		dis.read(daHead.gateway, 0, 16);
		dis.read(daHead.dnsServer, 0, 16);
		dis.read(daHead.dnsServer2, 0, 16);
		dis.read(daHead.subnetMask, 0, 16);
		// Ports use only 2 of testbyte's 4 bytes, and bytes2short reads just those.
		dis.read(testbyte, 0, 2);
		// Ports arrive signed: bytes 50 C3 give -15536, so use tcpPort & 0xFFFF to read port
		// 50000.
		daHead.tcpPort = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		daHead.udpPort = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		daHead.httpPort = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		daHead.mobilePort = m_util.bytes2short(testbyte);
		// mac is raw text starting at offset 124.
		dis.read(daHead.mac, 0, 18);
		daHead.bitrate = dis.readByte();
		daHead.IPMode = dis.readByte();
		dis.close();
		return daHead;
	}
}
