package com.video.h264;

/**
 * Byte helpers of the struct classes. int2bytes, short2bytes and long2bytes give a value's bytes
 * high byte first; ChangeByteOrder turns them into the little-endian wire order; bytes2short,
 * bytes2int and byte2long read little-endian wire bytes. So
 * bytes2int(ChangeByteOrder(int2bytes(x), 4)) == x, and bytes2int(ChangeByteOrder(b, 4)) reads
 * b high byte first (OwspPacketHeader.packet_length).
 */
public class MyUtil {

	public byte[] int2bytes(int value) {
		return new byte[] { (byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value };
	}

	public byte[] short2bytes(short value) {
		return new byte[] { (byte) (value >> 8), (byte) value };
	}

	public byte[] long2bytes(long value) {
		byte[] b = new byte[8];
		for (int i = 0; i < 8; i++) {
			b[i] = (byte) (value >> (56 - 8 * i));
		}
		return b;
	}

	/**
	 * Returns len bytes: data read high byte first, written low byte first. A value shorter than
	 * len is zero-extended (a short given len 4 fills 4 bytes).
	 */
	public byte[] ChangeByteOrder(byte[] data, int len) {
		byte[] b = new byte[len];
		for (int i = 0; i < len && i < data.length; i++) {
			b[i] = data[data.length - 1 - i];
		}
		return b;
	}

	public int bytes2int(byte[] b) {
		return (int) readLittleEndian(b, 4);
	}

	public short bytes2short(byte[] b) {
		return (short) readLittleEndian(b, 2);
	}

	public long byte2long(byte[] b) {
		return readLittleEndian(b, 8);
	}

	private long readLittleEndian(byte[] b, int len) {
		long value = 0;
		for (int i = Math.min(len, b.length) - 1; i >= 0; i--) {
			value = (value << 8) | (b[i] & 0xff);
		}
		return value;
	}

	public boolean isInt(String str) {
		try {
			Integer.parseInt(str);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * True when both halves the callers split the text into, substring(0, length/2) and
	 * substring(length/2), parse as shorts.
	 */
	public boolean is2Short(String str) {
		int half = str.length() / 2;
		if (half < 1) {
			return false;
		}
		try {
			Short.parseShort(str.substring(0, half));
			Short.parseShort(str.substring(half));
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
