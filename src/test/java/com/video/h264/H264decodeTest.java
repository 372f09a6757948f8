package com.video.h264;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.jcodec.codecs.h264.H264Encoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.ByteBuffer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class H264decodeTest {

	// 64x48 picture, left half red and right half blue (BT.601 studio-range YCbCr)
	private static Picture picture() {
		int w = 64, h = 48;
		Picture pic = Picture.create(w, h, ColorSpace.YUV420J);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				// Luma 81 on the left 32 columns and 41 on the right, each shifted down by 128
				// into the signed byte range the planes hold.
				pic.getPlaneData(0)[y * w + x] = (byte) ((x < w / 2 ? 81 : 41) - 128);
			}
		}
		for (int y = 0; y < h / 2; y++) {
			for (int x = 0; x < w / 2; x++) {
				// The chroma planes are 32x24, so x below w / 4 = 16 is the same left half as in
				// the luma; w is even, so y * w / 2 equals y * (w / 2).
				pic.getPlaneData(1)[y * w / 2 + x] = (byte) ((x < w / 4 ? 90 : 240) - 128);
				pic.getPlaneData(2)[y * w / 2 + x] = (byte) ((x < w / 4 ? 240 : 110) - 128);
			}
		}
		return pic;
	}

	private static void assertColor(int expected, int actual) {
		assertTrue(Math.abs(Color.red(expected) - Color.red(actual)) <= 24);
		assertTrue(Math.abs(Color.green(expected) - Color.green(actual)) <= 24);
		assertTrue(Math.abs(Color.blue(expected) - Color.blue(actual)) <= 24);
	}

	@Test
	public void decodesAnnexBFramesIntoRgb565Bitmap() {
		H264Encoder encoder = H264Encoder.createH264Encoder();
		Picture pic = picture();
		ByteBuffer out = ByteBuffer.allocate(64 * 48 * 4);
		H264decode decoder = new H264decode();
		Bitmap bitmap = null;
		for (int i = 0; i < 2; i++) {	// an I frame (with SPS/PPS), then a P frame
			ByteBuffer encoded = encoder.encodeFrame(pic, ByteBuffer.allocate(64 * 48 * 3)).getData();
			byte[] frame = new byte[encoded.remaining()];
			encoded.get(frame);

			VideoFrameInfor info = decoder.DecodeOneFrame(ByteBuffer.wrap(frame), out);
			assertEquals(64, info.VideoWidth);
			assertEquals(48, info.VideoHeight);
			// RGB565 takes 2 bytes a pixel: 64 * 48 * 2 = 6144, well inside the 12288-byte output
			// buffer.
			assertEquals(64 * 48 * 2, info.DecodeLength);

			// The first pass passes null and gets a new bitmap; the second passes that bitmap and
			// must get the same object back.
			Bitmap next = BMPImage.reuseBimtap565(bitmap, out, info.VideoWidth, info.VideoHeight);
			if (bitmap != null) {
				assertSame(bitmap, next);
			}
			bitmap = next;
			assertEquals(Bitmap.Config.RGB_565, bitmap.getConfig());
			// x = 8 and x = 56 lie well inside each half, away from the colour edge at x = 32.
			assertColor(Color.rgb(255, 0, 0), bitmap.getPixel(8, 24));
			assertColor(Color.rgb(0, 0, 255), bitmap.getPixel(56, 24));
		}
		decoder.Cleanup();
	}
}
