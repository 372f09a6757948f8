/*
 * Network variant of SourceIdent that adds setters for the channel index and channel group and
 * reports isNet as true.
 */
package dortazo.com;

/**
 * A source on a networked recorder.
 */
public class SourceIdentNet extends SourceIdent {

	public SourceIdentNet(String recordName, byte chanIndex)
	{
		super(recordName, chanIndex);
	}

	public void setChanIndex(byte chanIndex)
	{
		mChanIndex = chanIndex;
	}

	public void setChannelGroupIndex(byte[] channelGroup)
	{
		mChannelGroup = channelGroup;
	}

	@Override
	public boolean isNet()
	{
		return true;
	}
}
