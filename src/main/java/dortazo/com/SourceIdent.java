package dortazo.com;

/**
 * Names what a view plays: a saved device (its record name) and a channel index on it, with the
 * channel group and the device's protocol version. Two idents with the same record and channel
 * share one transport (isSameIdent); idents with the same record share one device connection
 * (isSameFatherIdent).
 */
public class SourceIdent {

	protected String mRecordName = null;
	protected byte mChanIndex = 0;
	protected byte[] mChannelGroup = null;
	protected int mVersion = 0;

	protected SourceIdent(String recordName, byte chanIndex)
	{
		mRecordName = recordName;
		mChanIndex = chanIndex;
	}

	/**
	 * The same device as ident, on channel index channel.
	 */
	public static SourceIdentNet createSourceIdent(SourceIdentNet ident, byte channel)
	{
		SourceIdentNet target = new SourceIdentNet(ident.getRecordName(), channel);
		target.setVersion(ident.getVersion());
		return target;
	}

	public String getRecordName()
	{
		return mRecordName;
	}

	public String getTitle()
	{
		return mRecordName;
	}

	public byte getChanIndex()
	{
		return mChanIndex;
	}

	public byte[] getChannelGroupIdex()
	{
		return mChannelGroup;
	}

	public int getVersion()
	{
		return mVersion;
	}

	public void setVersion(int version)
	{
		mVersion = version;
	}

	public boolean isNet()
	{
		return false;
	}

	public boolean isSameFatherIdent(SourceIdent ident)
	{
		return (ident != null) && (mRecordName != null) && mRecordName.equals(ident.getRecordName());
	}

	public boolean isSameIdent(SourceIdent ident)
	{
		return isSameFatherIdent(ident) && (mChanIndex == ident.getChanIndex());
	}
}
