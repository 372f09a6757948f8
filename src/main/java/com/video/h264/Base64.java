package com.video.h264;

/**
 * Standard Base64 (RFC 4648, with padding) on byte arrays.
 */
public class Base64 {

	public static byte[] encode(byte[] data)
	{
		return java.util.Base64.getEncoder().encode(data);
	}

	public static byte[] decode(byte[] data)
	{
		return java.util.Base64.getDecoder().decode(data);
	}
}
