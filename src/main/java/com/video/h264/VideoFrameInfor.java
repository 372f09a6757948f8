package com.video.h264;

/**
 * Result of H264decode.DecodeOneFrame: the RGB565 bytes written (0 when no picture came out) and
 * the picture size.
 */
public class VideoFrameInfor {
	public int DecodeLength = 0;
	public int VideoWidth = 0;
	public int VideoHeight = 0;
}
