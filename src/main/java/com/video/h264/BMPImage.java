package com.video.h264;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class BMPImage {

	/**
	 * Makes a w x h RGB_565 bitmap of the pixels at the start of buffer (as H264decode writes
	 * them), reusing bmp when it is a mutable RGB_565 bitmap of that size. The buffer's position is
	 * left as it is.
	 */
	public static Bitmap reuseBimtap565(Bitmap bmp, ByteBuffer buffer, int w, int h)
	{
		Bitmap target = bmp;
		if (target == null || target.isRecycled() || !target.isMutable()
				|| target.getWidth() != w || target.getHeight() != h
				|| target.getConfig() != Bitmap.Config.RGB_565)
		{
			target = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
		}
		ByteBuffer pixels = buffer.duplicate();
		pixels.position(0);
		target.copyPixelsFromBuffer(pixels);
		return target;
	}
}
