/*
 * Parses the 72-byte device info body. deserialize makes a new instance, while the protected
 * generic read fills an instance that a subclass passes in. That way a subclass keeps this layout
 * and still gets back its own type.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Device info body (TLV 70/71), 72 bytes: companyIdentity, equipmentIdentity, equipmentName,
 * equipmentVersion 16 each (0-terminated text), equipment date (year 2, month 1, day 1),
 * channleNumber 1, reserve 3. Settings reads the same TLV as dortazo.com.TLV_V_DVSInfoRequest.
 */
public class TLV_V_DeviceInfo {
	public byte[] companyIdentity = new byte[16];
	public byte[] equipmentIdentity = new byte[16];
	public byte[] equipmentName = new byte[16];
	public byte[] equipmentVersion = new byte[16];
	public short year;
	public byte month;
	public byte day;
	public int channleNumber;
	public byte[] reserve = new byte[3];

	public static int GetStructSize() {
		return 72;
	}

	public static TLV_V_DeviceInfo deserialize(byte[] data, int iReadBefore) throws IOException {
		return read(new TLV_V_DeviceInfo(), data, iReadBefore);
	}

	/**
	 * Text fields are copied raw, with the 0 terminator and any bytes after it; nothing is decoded
	 * here.
	 */
	protected static <T extends TLV_V_DeviceInfo> T read(T daHead, byte[] data, int iReadBefore) throws IOException {
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data, iReadBefore, data.length - iReadBefore));
		MyUtil m_util = new MyUtil();
		dis.read(daHead.companyIdentity, 0, 16);
		dis.read(daHead.equipmentIdentity, 0, 16);
		dis.read(daHead.equipmentName, 0, 16);
		dis.read(daHead.equipmentVersion, 0, 16);
		byte[] testbyte = new byte[2];
		dis.read(testbyte, 0, 2);
		// Little-endian, so bytes 01 02 give 0x0201, which is 513.
		daHead.year = m_util.bytes2short(testbyte);
		daHead.month = dis.readByte();
		daHead.day = dis.readByte();
		// Read unsigned, so the count runs from 0 to 255; a wire 0xFF gives 255, not -1.
		daHead.channleNumber = dis.readUnsignedByte();
		dis.read(daHead.reserve, 0, 3);
		dis.close();
		return daHead;
	}
}
