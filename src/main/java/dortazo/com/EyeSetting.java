package dortazo.com;

import android.content.Context;
import android.content.SharedPreferences;

import syririo.device.EyeDeviceInfo;
import syririo.device.EyeDeviceManager;

/**
 * The live view's settings: the current device (record) whose channels it plays, and the
 * install stamp and version that padUiActivity.CheckTime compares, kept in the "sharefile"
 * preferences.
 */
public class EyeSetting {

	private static final String KEY_BANBEN = "banben";

	private SharedPreferences mPrefs = null;
	private String mRecord = null;

	public EyeSetting(Context context) {
		mPrefs = context.getSharedPreferences("sharefile", Context.MODE_PRIVATE);
	}

	public void setDeviceInfo(String record)
	{
		mRecord = record;
	}

	/**
	 * The source for channel chanIndex of the current device, or null when no such device is
	 * saved.
	 */
	public SourceIdent getSettingIdent(byte chanIndex)
	{
		EyeDeviceManager deviceMgr = EyeDeviceManager.getInstance();
		deviceMgr.loadStoreAll();
		EyeDeviceInfo info = deviceMgr.getDeviceInfo(mRecord);
		if (info == null)
			return null;
		SourceIdentNet ident = new SourceIdentNet(info.getName(), chanIndex);
		ident.setVersion(info.getVersion());
		return ident;
	}

	public String getTime()
	{
		return mPrefs.getString(EditorKey.APPINSTATIME, "");
	}

	public String getBanben()
	{
		return mPrefs.getString(KEY_BANBEN, "");
	}

	public void setTimeAndBanben(String time, String banben)
	{
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putString(EditorKey.APPINSTATIME, time);
		editor.putString(KEY_BANBEN, banben);
		editor.commit();
	}
}
