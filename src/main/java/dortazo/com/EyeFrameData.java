package dortazo.com;

/**
 * One compressed video frame as received (an H.264 I or P frame) and the channel it came on.
 */
public class EyeFrameData {

	public enum FrameType
	{
		FrameI,
		FrameP,
	}

	private FrameType mType;
	private byte[] mData;
	private byte mChannel;

	public EyeFrameData(FrameType type, byte[] data, byte channel)
	{
		mType = type;
		mData = data;
		mChannel = channel;
	}

	public FrameType getFrameType()
	{
		return mType;
	}

	public byte[] getFrameData()
	{
		return mData;
	}

	public byte getChannel()
	{
		return mChannel;
	}
}
