/*
 * Holds audio encoder settings for one device channel and serializes them into a fixed 28-byte
 * block in field order. Ints and shorts go through MyUtil's conversion and ChangeByteOrder, while
 * channel and the three reserve bytes are written as raw bytes.
 */
package dortazo.com;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class TLV_V_AudioEncode {
	public int deviceId; // 设备ID
	public byte channel; // 通道
	public byte reserve[] = new byte[3];

	public int samplesPerSecond; // 采样频率
	public int audiobitrate;
	public short waveFormat; // 音频格式
	public short channelNumber; // 声道数
	public short blockAlign; // 数据块对齐粒度
	public short bitsPerSample; // 采样精度
	public short frameInterval;
	public short audioreserve;

	public static int GetStructSize() {
		// 4 + 1 + 3 + 4 + 4 + six shorts of 2 bytes = 28.
		return 28;
	}

	/*****************************************************************
	 * 把类中的属性序列化成字节流
	 * 
	 * 属性:公有
	 * 参数:
	 * 返回值:
	 * 字节流
	 *****************************************************************/
	public byte[] serialize() throws IOException
    {
        ByteArrayOutputStream baos = new ByteArrayOutputStream(); 
        DataOutputStream dos = new DataOutputStream(baos);
        
        MyUtil m_util = new MyUtil();
        dos.write(m_util.ChangeByteOrder(m_util.int2bytes(this.deviceId), 4), 0, 4);
        dos.writeByte(this.channel);
        // The three reserve bytes pad channel so that samplesPerSecond starts at byte offset 8.
        // reserve must have at least three elements, or the write throws
        // IndexOutOfBoundsException.
        dos.write(reserve, 0, 3);
        dos.write(m_util.ChangeByteOrder(m_util.int2bytes(this.samplesPerSecond), 4), 0, 4);
        dos.write(m_util.ChangeByteOrder(m_util.int2bytes(this.audiobitrate), 4), 0, 4);
        dos.write(m_util.ChangeByteOrder(m_util.short2bytes(this.waveFormat), 2), 0, 2);
        dos.write(m_util.ChangeByteOrder(m_util.short2bytes(this.channelNumber), 2), 0, 2);
        dos.write(m_util.ChangeByteOrder(m_util.short2bytes(this.blockAlign), 2), 0, 2);
        dos.write(m_util.ChangeByteOrder(m_util.short2bytes(this.bitsPerSample), 2), 0, 2);
        dos.write(m_util.ChangeByteOrder(m_util.short2bytes(this.frameInterval), 2), 0, 2);
        dos.write(m_util.ChangeByteOrder(m_util.short2bytes(this.audioreserve), 2), 0, 2);
        
        baos.close();
        dos.close();
        return baos.toByteArray();
    }

}
