package dortazo.com;

import java.util.LinkedList;

/**
 * Frames waiting to be decoded, oldest first. dropFrame keeps the picture live: while more than a
 * second of frames (the frame rate) waits, the frames before the next I frame are dropped, so
 * decoding goes on from a key frame.
 */
public class EyeFrameQueue {

	private static final int DefaultFrameRate = 25;

	private final LinkedList<EyeFrameData> mFrames = new LinkedList<EyeFrameData>();
	private int mFrameRate = DefaultFrameRate;

	public synchronized void put(EyeFrameData.FrameType type, byte[] data, byte channel)
	{
		mFrames.add(new EyeFrameData(type, data, channel));
	}

	/**
	 * Returns null when the queue is empty.
	 */
	public synchronized EyeFrameData get()
	{
		return mFrames.pollFirst();
	}

	public synchronized void clear()
	{
		mFrames.clear();
	}

	public synchronized void setFrameRate(int frameRate)
	{
		mFrameRate = frameRate > 0 ? frameRate : DefaultFrameRate;
	}

	public synchronized void dropFrame()
	{
		while (mFrames.size() > mFrameRate)
		{
			int next = -1;
			for (int i = 1; i < mFrames.size(); i++)
			{
				if (mFrames.get(i).getFrameType() == EyeFrameData.FrameType.FrameI)
				{
					next = i;
					break;
				}
			}
			if (next < 0)
			{
				break;
			}
			for (int i = 0; i < next; i++)
			{
				mFrames.removeFirst();
			}
		}
	}
}
