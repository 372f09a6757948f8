/*
 * Parses the 28-byte audio encode reply into the fields of TLV_V_AudioEncode and reads each
 * multi-byte value little-endian through MyUtil. The order is deviceId 4, channel 1 and reserve 3,
 * then two 4-byte ints and six 2-byte shorts.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import dortazo.com.TLV_V_AudioEncode;

/** Audio encode config reply (TLV 416), the 28-byte layout of TLV_V_AudioEncode. */
class TLV_V_AudioEncodeResponse extends TLV_V_AudioEncode {
	public static TLV_V_AudioEncodeResponse deserialize(byte[] data, int iReadBefore) throws IOException {
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data, iReadBefore, data.length - iReadBefore));
		TLV_V_AudioEncodeResponse daHead = new TLV_V_AudioEncodeResponse();
		MyUtil m_util = new MyUtil();
		byte[] testbyte = new byte[4];
		dis.read(testbyte, 0, 4);
		daHead.deviceId = m_util.bytes2int(testbyte);
		daHead.channel = dis.readByte();
		// The three reserve bytes bring the offset to 8, where the ints start.
		dis.read(daHead.reserve, 0, 3);
		dis.read(testbyte, 0, 4);
		daHead.samplesPerSecond = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0, 4);
		daHead.audiobitrate = m_util.bytes2int(testbyte);
		// testbyte keeps 4 bytes, but bytes2short reads only the first 2, so the bytes left over
		// from the previous int read don't matter.
		dis.read(testbyte, 0, 2);
		daHead.waveFormat = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		daHead.channelNumber = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		daHead.blockAlign = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		daHead.bitsPerSample = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		daHead.frameInterval = m_util.bytes2short(testbyte);
		// frameInterval and audioreserve end the body at byte 28.
		dis.read(testbyte, 0, 2);
		daHead.audioreserve = m_util.bytes2short(testbyte);
		dis.close();
		return daHead;
	}
}
