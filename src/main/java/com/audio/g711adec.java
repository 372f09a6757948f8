package com.audio;

import java.nio.ByteBuffer;

/**
 * G.711 A-law codec for 16-bit little-endian PCM. Both calls read the input's remaining bytes and
 * write the result from the start of out, which is left with position 0 and limit at its end;
 * they return the bytes written, or -1 when out can't hold them.
 */
public class g711adec {

	private static final int[] SegEnd = {0x1F, 0x3F, 0x7F, 0xFF, 0x1FF, 0x3FF, 0x7FF, 0xFFF};

	/**
	 * A-law bytes in, PCM out (two bytes a sample).
	 */
	public int DecodeOneFrame(ByteBuffer in, ByteBuffer out)
	{
		int count = in.remaining();
		if (count * 2 > out.capacity())
		{
			return -1;
		}
		out.clear();
		for (int i = 0; i < count; i++)
		{
			int pcm = alaw2linear(in.get());
			out.put((byte) pcm);
			out.put((byte) (pcm >> 8));
		}
		out.flip();
		return count * 2;
	}

	/**
	 * PCM in (two bytes a sample), A-law bytes out.
	 */
	public int EncodeOneFrame(ByteBuffer in, ByteBuffer out)
	{
		int count = in.remaining() / 2;
		if (count > out.capacity())
		{
			return -1;
		}
		out.clear();
		for (int i = 0; i < count; i++)
		{
			int lo = in.get() & 0xff;
			int hi = in.get();
			out.put(linear2alaw((hi << 8) | lo));
		}
		out.flip();
		return count;
	}

	/**
	 * The codec holds no state.
	 */
	public void Cleanup()
	{
	}

	private static byte linear2alaw(int pcm)
	{
		int mask;
		pcm = pcm >> 3;
		if (pcm >= 0)
		{
			mask = 0xD5;
		}
		else
		{
			mask = 0x55;
			pcm = -pcm - 1;
		}
		int seg = 0;
		while (seg < 8 && pcm > SegEnd[seg])
		{
			seg++;
		}
		if (seg >= 8)
		{
			return (byte) (0x7F ^ mask);
		}
		int aval = seg << 4;
		if (seg < 2)
		{
			aval |= (pcm >> 1) & 0x0F;
		}
		else
		{
			aval |= (pcm >> seg) & 0x0F;
		}
		return (byte) (aval ^ mask);
	}

	private static int alaw2linear(byte code)
	{
		int a = (code & 0xff) ^ 0x55;
		int t = (a & 0x0F) << 4;
		int seg = (a & 0x70) >> 4;
		switch (seg)
		{
			case 0: t += 8; break;
			case 1: t += 0x108; break;
			default: t += 0x108; t <<= seg - 1; break;
		}
		return ((a & 0x80) != 0) ? t : -t;
	}
}
