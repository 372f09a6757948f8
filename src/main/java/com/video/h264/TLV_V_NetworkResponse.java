package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/** Network config reply (TLV 418), the 144-byte layout of TLV_V_Network. */
class TLV_V_NetworkResponse {
	int deviceId;
	byte[] hostIP = new byte[16];
	byte[] hostName = new byte[32];
	byte[] gateway = new byte[16];
	byte[] dnsServer = new byte[16];
	byte[] dnsServer2 = new byte[16];
	byte[] subnetMask = new byte[16];
	short tcpPort;
	short udpPort;
	short httpPort;
	short mobilePort;
	byte[] mac = new byte[18];
	byte bitrate;
	byte IPMode;

	public static int GetStructSize() {
		return 144;
	}

	public static TLV_V_NetworkResponse deserialize(byte[] data, int iReadBefore) throws IOException {
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data, iReadBefore, data.length - iReadBefore));
		TLV_V_NetworkResponse daHead = new TLV_V_NetworkResponse();
		MyUtil m_util = new MyUtil();
		byte[] testbyte = new byte[4];
		dis.read(testbyte, 0, 4);
		daHead.deviceId = m_util.bytes2int(testbyte);
		dis.read(daHead.hostIP, 0, 16);
		dis.read(daHead.hostName, 0, 32);
		dis.read(daHead.gateway, 0, 16);
		dis.read(daHead.dnsServer, 0, 16);
		dis.read(daHead.dnsServer2, 0, 16);
		dis.read(daHead.subnetMask, 0, 16);
		dis.read(testbyte, 0, 2);
		daHead.tcpPort = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		daHead.udpPort = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		daHead.httpPort = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		daHead.mobilePort = m_util.bytes2short(testbyte);
		dis.read(daHead.mac, 0, 18);
		daHead.bitrate = dis.readByte();
		daHead.IPMode = dis.readByte();
		dis.close();
		return daHead;
	}
}
