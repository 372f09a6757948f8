/*
 * Serializes the 144-byte network config body: a little-endian device id, six fixed-width text
 * fields, four little-endian ports, the MAC text and two single bytes. Each array is written at
 * its fixed width, whatever it contains.
 */
package com.video.h264;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Network config body, 144 bytes: deviceId 4, hostIP 16, hostName 32, gateway 16, dnsServer 16,
 * dnsServer2 16, subnetMask 16 (0-terminated text), tcpPort, udpPort, httpPort, mobilePort 2 each,
 * mac 18 (text), bitrate 1, IPMode 1. The arrays must keep at least these lengths.
 */
class TLV_V_Network {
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

	public byte[] serialize() throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		MyUtil m_util = new MyUtil();
		dos.write(m_util.ChangeByteOrder(m_util.int2bytes(deviceId), 4), 0, 4);
		// Text fields go out raw: an address shorter than 16 bytes is followed by whatever the
		// rest of the array holds, and an array shorter than the width makes the write throw
		// IndexOutOfBoundsException.
		dos.write(hostIP, 0, 16);
		dos.write(hostName, 0, 32);
		dos.write(gateway, 0, 16);
		dos.write(dnsServer, 0, 16);
		dos.write(dnsServer2, 0, 16);
		dos.write(subnetMask, 0, 16);
		// Ports are shorts, so port 8080 (0x1F90) goes out as 90 1F. Ports above 32767 keep their
		// bits: 50000 is stored as -15536 but still sent as 50 C3.
		dos.write(m_util.ChangeByteOrder(m_util.short2bytes(tcpPort), 2), 0, 2);
		dos.write(m_util.ChangeByteOrder(m_util.short2bytes(udpPort), 2), 0, 2);
		dos.write(m_util.ChangeByteOrder(m_util.short2bytes(httpPort), 2), 0, 2);
		dos.write(m_util.ChangeByteOrder(m_util.short2bytes(mobilePort), 2), 0, 2);
		// mac starts at offset 124 and ends at 142; bitrate and IPMode fill the last two bytes.
		dos.write(mac, 0, 18);
		dos.writeByte(bitrate);
		dos.writeByte(IPMode);
		baos.close();
		dos.close();
		return baos.toByteArray();
	}
}
