package com.video.h264;

import org.jcodec.codecs.h264.H264Decoder;
import org.jcodec.codecs.h264.H264Utils;
import org.jcodec.codecs.h264.io.model.SeqParameterSet;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.scale.ColorUtil;
import org.jcodec.scale.Transform;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * H.264 decoder for one stream (JCodec). DecodeOneFrame takes one Annex-B frame (an I frame
 * carries its SPS and PPS) and writes the picture as RGB565 (2 bytes a pixel, little-endian, rows
 * top to bottom) from the start of the output buffer.
 */
public class H264decode {

	private H264Decoder mDecoder = new H264Decoder();
	private byte[][] mYuvBuffer = null;			// planes for the decoder, sized by the last SPS
	private Picture mRgb = null;
	private byte[] mPixels = null;
	private byte mChannelId = 0;

	public void setChannelId(byte channelId)
	{
		mChannelId = channelId;
	}

	/**
	 * Returns DecodeLength 0 when no picture could be made: no SPS seen yet, a frame the decoder
	 * gives nothing for, or an output buffer too small for the picture.
	 */
	public VideoFrameInfor DecodeOneFrame(ByteBuffer in, ByteBuffer out)
	{
		VideoFrameInfor info = new VideoFrameInfor();
		if (mDecoder == null)
		{
			return info;
		}

		List<ByteBuffer> sps = H264Utils.getRawSPS(in.duplicate());
		if (!sps.isEmpty())
		{
			SeqParameterSet set = SeqParameterSet.read(sps.get(0));
			int size = ((set.picWidthInMbsMinus1 + 1) << 4) * (SeqParameterSet.getPicHeightInMbs(set) << 4);
			if (mYuvBuffer == null || mYuvBuffer[0].length < size)
			{
				mYuvBuffer = new byte[3][size];
			}
		}
		if (mYuvBuffer == null)
		{
			return info;
		}

		Picture pic = mDecoder.decodeFrame(in.duplicate(), mYuvBuffer);
		if (pic == null)
		{
			return info;
		}

		if (mRgb == null || mRgb.getWidth() != pic.getWidth() || mRgb.getHeight() != pic.getHeight())
		{
			mRgb = Picture.create(pic.getWidth(), pic.getHeight(), ColorSpace.RGB);
		}
		Transform transform = ColorUtil.getTransform(pic.getColor(), ColorSpace.RGB);
		transform.transform(pic, mRgb);

		int width = pic.getCroppedWidth();
		int height = pic.getCroppedHeight();
		info.VideoWidth = width;
		info.VideoHeight = height;
		int length = width * height * 2;
		if (out.capacity() < length)
		{
			return info;
		}
		if (mPixels == null || mPixels.length < length)
		{
			mPixels = new byte[length];
		}

		// JCodec keeps samples as value - 128
		byte[] rgb = mRgb.getPlaneData(0);
		int stride = mRgb.getWidth() * 3;
		int dst = 0;
		for (int y = 0; y < height; y++)
		{
			int src = (pic.getStartY() + y) * stride + pic.getStartX() * 3;
			for (int x = 0; x < width; x++)
			{
				int r = rgb[src] + 128;
				int g = rgb[src + 1] + 128;
				int b = rgb[src + 2] + 128;
				src += 3;
				int pixel = ((r >> 3) << 11) | ((g >> 2) << 5) | (b >> 3);
				mPixels[dst++] = (byte) pixel;
				mPixels[dst++] = (byte) (pixel >> 8);
			}
		}
		out.clear();
		out.put(mPixels, 0, length);
		out.position(0);

		info.DecodeLength = length;
		return info;
	}

	public void Cleanup()
	{
		mDecoder = null;
		mYuvBuffer = null;
		mRgb = null;
		mPixels = null;
	}
}
