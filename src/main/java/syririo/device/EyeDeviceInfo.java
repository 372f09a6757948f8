/*
 * Holds one device's connection and alarm settings under a name fixed at construction. String
 * setters store a copy of the given value, or null when given null, and the other setters store
 * their argument as is. Being Serializable, instances can be written with Java object
 * serialization.
 */
package syririo.device;

import java.io.Serializable;

public class EyeDeviceInfo implements Serializable
{
	private String mName = null;
	private String mHost = null;
	private int    mPort = 0;
	private String mUser = null;
	private String mPassword = null;
	private byte mDefaultChan = 0;
	private byte mChanTotal = 0;
	private int mAlarmOpen = 0;
	private int mAlarmCount = 0;
	private String mDeviceID= null;
	
	private int mVeri=0;
	private int mVersion=0;
	
	/**
	 * A null name fails here, through the assert when assertions are on or else through new
	 * String(null) throwing NullPointerException. All other strings start empty and all numbers
	 * start at zero.
	 */
	public EyeDeviceInfo(String name)
	{
		assert (name != null);
		mName = new String(name);
		mHost = new String("");
    	mPort = 0;
    	mUser = new String("");
    	mPassword = new String("");
    	mChanTotal = 0;
    	mAlarmOpen = 0;
    	mAlarmCount = 0;
    	mDeviceID = new String("");
    	
    	mVeri=0;
    	mVersion=0;
	}
	
	public String getName()
	{
		return mName;
	}
	
	public String getHost()
	{
		return mHost;
	}

	public void setHost(String val)
	{
		if (val != null)
			mHost = new String(val);
		else
			mHost = null;
	}

	public int getPort()
	{
		return mPort;
	}

	public void setPort(int val)
	{
		mPort = val;
	}

	public String getUser()
	{
		return mUser;
	}

	public void setUser(String val)
	{
		if (val != null)
			mUser = new String(val);
		else
			mUser = null;
	}

	public String getPassword()
	{
		return mPassword;
	}

	public void setPassword(String val)
	{
		if (val != null)
			mPassword = new String(val);
		else
			mPassword = null;
	}

	public byte getChanDefault()
	{
		return mDefaultChan;
	}

	public void setChanDefault(byte chanDefault)
	{
		mDefaultChan = chanDefault;
	}

	public byte getChanTotal()
	{
		return mChanTotal;
	}

	public void setChanTotal(byte chanTotal) {
		mChanTotal = chanTotal;
	}
	
	public int getAlarmOpen() {
		return mAlarmOpen;
	}

	public void setAlarmOpen(int val) {
		mAlarmOpen = val;
	}
	
	public int getAlarmCount() {
		return mAlarmCount;
	}

	public void setAlarmCount(int val) {
		mAlarmCount = val;
	}
	
	/**
	 * Returns mDeviceID, the value EyeDeviceManager.isSameAlarm compares across records.
	 */
	public String getDeviceInfo(){
		return mDeviceID;
	}
	
	public void setDeviceInfo(String val) {
		if (val != null)
			mDeviceID = new String(val);
		else
			mDeviceID = null;
	}
	
	public void setVeri(int val)
	{
		mVeri=val;
	}
	public int getVeri()
	{
		return mVeri;
	}
	
	public void setVersion(int val)
	{
		mVersion=val;
	}
	
	public int getVersion()
	{
		return mVersion;
	}
}
