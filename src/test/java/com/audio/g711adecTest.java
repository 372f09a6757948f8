/*
 * Round-trips twelve 16-bit samples through g711adec A-law encoding and decoding. Each decoded
 * sample must fall within a quantisation tolerance, and decoding an oversized frame must return
 * -1.
 */
package com.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.nio.ByteBuffer;

public class g711adecTest {

	@Test
	public void aLawRoundTripKeepsSamplesWithinQuantisation() {
		short[] samples = {0, 1, -1, 100, -100, 1000, -1000, 5000, -12345, 20000, 32767, -32768};
		ByteBuffer pcm = ByteBuffer.allocate(samples.length * 2);
		for (short s : samples) {
			// Little-endian PCM: low byte first, then high byte.
			pcm.put((byte) s).put((byte) (s >> 8));
		}
		// Flip so the encoder reads from 0 up to the 24 bytes just written.
		pcm.flip();
		g711adec codec = new g711adec();

		ByteBuffer alaw = ByteBuffer.allocate(1024);
		assertEquals(samples.length, codec.EncodeOneFrame(pcm, alaw));
		assertEquals((byte) 0xD5, alaw.get(0));		// G.711: silence (+0) is 0xD5

		byte[] codes = new byte[samples.length];
		alaw.get(codes, 0, samples.length);
		ByteBuffer decoded = ByteBuffer.allocate(1024);
		assertEquals(samples.length * 2, codec.DecodeOneFrame(ByteBuffer.wrap(codes), decoded));
		byte[] out = decoded.array();
		for (int i = 0; i < samples.length; i++) {
			// Rebuilds the sample low byte first; the short cast restores the sign.
			int value = (short) ((out[2 * i] & 0xff) | (out[2 * i + 1] << 8));
			int error = Math.abs(value - samples[i]);
			// The tolerance grows with size: 100 allows 16, and -12345 allows 771.
			assertTrue(samples[i] + " -> " + value, error <= Math.max(16, Math.abs(samples[i]) / 16));
		}

		// 600 codes would decode to 1200 bytes, more than decoded's 1024-byte capacity, so -1 is
		// expected.
		assertEquals(-1, codec.DecodeOneFrame(ByteBuffer.wrap(new byte[600]), decoded));
	}
}
