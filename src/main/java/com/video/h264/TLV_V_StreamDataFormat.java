/*
 * Decodes the 40-byte stream format block into public fields that callers read directly.
 * deserialize reads from data at iReadBefore in strict wire order: four channel and type bytes,
 * then the video format, then the audio format. Multi-byte fields pass through MyUtil.bytes2int or
 * bytes2short, and single bytes come from readByte. Reordering any read shifts every later field.
 */
package com.video.h264;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Stream format body, 40 bytes: videoChannel, audioChannel, dataType, reserve 1 each; video
 * format codecId 4, videobitrate 4, width 2, height 2, framerate 1, colorDepth 1, videoreserve 2;
 * audio format samplesPerSecond 4, audiobitrate 4, waveFormat, channelNumber, blockAlign,
 * bitsPerSample, audioframeInterval, audioreserve 2 each. The DVRIP path fills width, height and
 * framerate itself (EyeSourceTransNet).
 */
public class TLV_V_StreamDataFormat {
	public byte videoChannel;
	public byte audioChannel;
	public byte dataType;
	public byte reserve;
	public int codecId;
	public int videobitrate;
	public short width;
	public short height;
	public byte framerate;
	public byte colorDepth;
	public short videoreserve;
	public int samplesPerSecond;
	public int audiobitrate;
	public short waveFormat;
	public short channelNumber;
	public short blockAlign;
	public short bitsPerSample;
	public short audioframeInterval;
	public short audioreserve;

	public static int GetStructSize() {
		return 40;
	}

	public static TLV_V_StreamDataFormat deserialize(byte[] data, int iReadBefore) throws IOException {
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data, iReadBefore, data.length - iReadBefore));
		TLV_V_StreamDataFormat daHead = new TLV_V_StreamDataFormat();
		MyUtil m_util = new MyUtil();
		// One 4-byte scratch buffer serves every multi-byte field. A 2-byte read refills only its
		// first two slots before bytes2short is called.
		byte[] testbyte = new byte[4];
		daHead.videoChannel = dis.readByte();
		daHead.audioChannel = dis.readByte();
		daHead.dataType = dis.readByte();
		daHead.reserve = dis.readByte();
		// Body offsets are codecId 4, videobitrate 8, width 12, height 14, framerate 16,
		// colorDepth 17 and videoreserve 18.
		dis.read(testbyte, 0, 4);
		daHead.codecId = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0, 4);
		daHead.videobitrate = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0, 2);
		daHead.width = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		daHead.height = m_util.bytes2short(testbyte);
		daHead.framerate = dis.readByte();
		daHead.colorDepth = dis.readByte();
		dis.read(testbyte, 0, 2);
		daHead.videoreserve = m_util.bytes2short(testbyte);
		// The audio part starts at offset 20 with two 4-byte ints and six 2-byte shorts, so 20 + 8
		// + 12 = 40.
		dis.read(testbyte, 0, 4);
		daHead.samplesPerSecond = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0, 4);
		daHead.audiobitrate = m_util.bytes2int(testbyte);
		dis.read(testbyte, 0, 2);
		daHead.waveFormat = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		daHead.channelNumber = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		daHead.blockAlign = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		daHead.bitsPerSample = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		daHead.audioframeInterval = m_util.bytes2short(testbyte);
		dis.read(testbyte, 0, 2);
		daHead.audioreserve = m_util.bytes2short(testbyte);
		dis.close();
		return daHead;
	}
}
