/*
 * Keeps a list of EyeDeviceInfo records in memory and syncs it with the SqlHelper table.
 * loadStoreAll fills the list once from the table, and getDeviceInfo and createDeviceInfo find or
 * add records by name. saveStore writes one record back, and removeDeviceInfo drops a record from
 * both the list and the table. genListData turns the list into group and child maps for a
 * two-level list, and setToSettings and getFromSettings copy fields between a record and
 * SharedPreferences.
 */
package syririo.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import com.video.h264.SqlHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import dortazo.com.R;
import dortazo.com.Settings;

public class EyeDeviceManager {	
	/**
	 * Created on the first getInstance call; because the constructor is public, a separately built
	 * manager has its own list.
	 */
	private static EyeDeviceManager mInstance = null;

	public static String SET_USERNAME = "username";
	public static String SET_PASSWORLD = "passworld";
	public static String SET_SERVER = "server";
	public static String SET_PORT = "port";
	public static String SET_DEFALTCHANNEL = "default_channel";
	public static String SET_RECORDNAME = "recordname";
	public static String SET_TOTALCOUNT = "totalcount";
	public static String SET_RECORDID = "record_id";
	public static String ALARM_OPEN = "alarm_open";
	public static String ALARM_COUNT = "alarm_count";
	public static String DEVICEID = "deviceid";
	public static String VERIFICATION = "verification";
	public static String VERSION ="version";
	
	private LinkedList<EyeDeviceInfo> mDevices = null;
	/**
	 * Opened for each database operation and set back to null afterwards; saveStore reuses it if
	 * it is still non-null.
	 */
	private SqlHelper mHelper = null;
	private boolean mLoaded = false;
	
	public EyeDeviceManager()
	{
		mDevices = new LinkedList<EyeDeviceInfo>();
	}
	
	public static EyeDeviceManager getInstance()
	{
		if (mInstance == null)
		{
			mInstance = new EyeDeviceManager();
		}
		
		return mInstance;
	}
	
	public boolean isEmpty()
	{
		return mDevices.isEmpty();
	}
	
	public int size()
	{
		return mDevices.size();
	}
	
	/**
	 * Returns the record with this name if it exists, or else creates and appends one that stays
	 * only in memory until saveStore runs. A NullPointerException from a null name is caught and
	 * yields null, though an AssertionError is not. An empty name is never found by getDeviceInfo,
	 * so each call with an empty name appends another record.
	 */
	public EyeDeviceInfo createDeviceInfo(String record)
	{
		EyeDeviceInfo result = getDeviceInfo(record);
		if (result == null)
		{
			try
			{
				result = new EyeDeviceInfo(record);
				mDevices.add(result);
			}
			catch (Exception e)
			{
				result = null;
			}
		}
		
		return result;
	}
	
	public void removeDeviceInfo(String record)
	{
		EyeDeviceInfo info = getDeviceInfo(record);
		if (info != null)
		{
			// The list entry goes first, so if SqlHelper cannot be opened the row stays in the
			// table while the list no longer holds it.
			mDevices.remove(info);
			
			try {
				mHelper = new SqlHelper();
		    } catch (Exception e) {
		    	return;
		    }
		    // Double any quotes so the record name stays inside the quoted literal
		    mHelper.delete(String.format("%s=\"%s\"", "recordname", record.replace("\"", "\"\"")));
		    mHelper.close();
		    mHelper = null;
			Log.e("", "remove info succ");
		}
	}

	public EyeDeviceInfo getDeviceInfo(String record)
	{
		EyeDeviceInfo info = null;
		// Null or empty names never match; otherwise a linear scan returns the first record whose
		// name equals record exactly, case included.
		if ((record == null) || (record.length() == 0))
			return info;
		
		int count = mDevices.size();
		for (int i = 0; i < count; i++)
		{
			info = mDevices.get(i);
			if (info.getName().equals(record))
				return info;
		}
		
		info = null;
		
		return info;
	}
	
	/**
	 * Always returns false, because its work is a side effect. Every other record that has the
	 * same device ID and alarm flag 1 gets the flag set to 0 and is saved, so only record keeps
	 * its alarm open. For example, if A and B share ID X with flag 1, isSameAlarm("A", "X") sets B
	 * to 0 and saves B.
	 */
	public boolean isSameAlarm(String record, String deviceinfo)
	{
		if ((record == null) || (record.length() == 0))
			return false;
		if ((deviceinfo == null) || (deviceinfo.length() == 0))
			return false;
		
		EyeDeviceInfo info = null;
		int count = mDevices.size();
		for (int i = 0; i < count; i++)
		{
			info = mDevices.get(i);
			
			if (info.getDeviceInfo().equals(deviceinfo))
			{
				if (info.getAlarmOpen()  == 1)
				{
					if (!info.getName().equals(record))
					{
						info.setAlarmOpen(0);
						getInstance().saveStore(info.getName());
						Log.e("EyeDeviceManager", info.getName()+"close alarm");
					}
				}
			}
		}
		
		return false;
	}
	
	public boolean isLoaded()
	{
		return mLoaded;
	}
	
	public void loadStoreAll()
	{
		if (mLoaded == true)
			return;
		
		// Clearing first discards records added by createDeviceInfo before the load, so afterwards
		// the list mirrors the table.
		mDevices.clear();
		SqlHelper.IterateCallBack Iterate = new SqlHelper.IterateCallBack()
	    {
		    @Override
		    public void onIterate(Cursor c)
		    {
		    	// The positions 0 to 11 must follow the column order of the cursor that
		    	// SqlHelper.iterate supplies; a row whose record fails to build is skipped by the
		    	// return in the catch.
		    	String recordName = c.getString(0);
		        String userName   = c.getString(1);
		        String passWord   = c.getString(2);
		        String ip         = c.getString(3);
		        int port          = c.getInt(4);
		        byte chanDefault  = (byte)c.getInt(5);
		        byte chanTotal    = (byte)c.getInt(6);
		        int alarmopen = c.getInt(7);
		        int alarmcount = c.getInt(8);
		        String deviceinfo = c.getString(9);
		        
		        int veri= c.getInt(10);
		        int versionum= c.getInt(11);
		        
		        EyeDeviceInfo info = null;
		        try
		        {
		        	info = new EyeDeviceInfo(recordName);
		        	info.setUser(userName);
		        	info.setPassword(passWord);
		        	info.setHost(ip);
		        	info.setPort(port);
		        	info.setChanDefault(chanDefault);
		        	info.setChanTotal(chanTotal);
		        	info.setAlarmOpen(alarmopen);
		        	info.setAlarmCount(alarmcount);
		        	info.setDeviceInfo(deviceinfo);
		        	
		        	info.setVeri(veri);
		        	info.setVersion(versionum);
		        
		        } catch (Exception e)
		        {
		        	return;
		        }
		        
		        mDevices.add(info);
		    }
		};
			
		try
		{
			mHelper = new SqlHelper();
			mHelper.iterate(Iterate);
			mHelper.close();
		} catch (Exception e) {
			if (mHelper != null)
				mHelper.close();
		}
		
		mHelper = null;
		mLoaded = true;
	}
	
	/**
	 * Returns false when the name is not in memory or SqlHelper cannot be opened. Otherwise it
	 * rewrites every column from the in-memory record, updating the row if query finds the name
	 * and inserting one if not, and returns true.
	 */
	public boolean saveStore(String record)
	{
		EyeDeviceInfo info = getDeviceInfo(record);
		if (info == null)
			return false;
		
		try {
			if (mHelper == null)
				mHelper = new SqlHelper();
	    } catch (Exception e) {
	    	return false;
	    }
		
		if (mHelper.query(record))
		{
			// Double any quotes so the record name stays inside the quoted literal
			mHelper.update(String.format("%s=\"%s\"", "recordname", record.replace("\"", "\"\"")), record,
					info.getUser(),
					info.getPassword(),
					info.getHost(),
					info.getPort(),
					info.getChanDefault(),
					info.getChanTotal(),
					info.getAlarmOpen(),
					info.getAlarmCount(),
					info.getDeviceInfo(),
					info.getVeri(),
					info.getVersion());
		}
		else
		{
			mHelper.insert(
					record,
					info.getUser(),
					info.getPassword(),
					info.getHost(),
					info.getPort(),
					info.getChanDefault(),
					info.getChanTotal(),
					info.getAlarmOpen(),
					info.getAlarmCount(),
					info.getDeviceInfo(),
					info.getVeri(),
					info.getVersion());
		}
		
		if (mHelper != null)
			mHelper.close();
		mHelper = null;
		return true;
	}
	
	/**
	 * Appends one entry per device to each of the four lists, in list order, so index i in name,
	 * chan, groupData and childData refers to the same record. For example, name Home, host cam, 2
	 * channels and showChannel true give g_text "Home[cam]" and two children whose c_text1 is the
	 * R.string.tongdao text followed by 1 and then 2.
	 */
	public void genListData(List<Map<String, String>> groupData, List<List<Map<String, String>>> childData, List<String> name, List<Integer> chan, Context context, boolean showChannel)
	{
		EyeDeviceInfo info = null;
		String record = null;
		String host = null;
		int channelCount = 0;
		for (Iterator<EyeDeviceInfo> it = mDevices.iterator(); it.hasNext();)
		{
			info = it.next();
			record = info.getName();
			host = info.getHost();
			// The byte total widens to int with its sign, so a stored value above 127 reads as
			// negative and produces no child rows.
			channelCount = info.getChanTotal();
			name.add(record);
			chan.add(channelCount);
			Map<String, String> curGroupMap = new HashMap<String, String>();
			groupData.add(curGroupMap);
			curGroupMap.put("g_text", (record + "[" + host + "]"));
			
			List<Map<String, String>> children = new ArrayList<Map<String, String>>();
			if (showChannel)
			{
				for (int i = 0; i < channelCount; i++)
				{
					Map<String, String> curChildMap = new HashMap<String, String>();
					children.add(curChildMap);
					String str = "";
					if (context != null)
					{
						str = context.getResources().getString(R.string.tongdao);
					}
					curChildMap.put("c_text1", (str + (i + 1)));
					
				}
			}
			childData.add(children);
		}
	}
	
	
	/**
	 * Copies a known record into settings in one synchronous commit; an unknown name changes
	 * nothing, and the device ID is never written. The literal keys "verification" and "version"
	 * equal this class's VERIFICATION and VERSION.
	 */
	public static void setToSettings(SharedPreferences settings, String recordname)
	{
		EyeDeviceManager mgr = EyeDeviceManager.getInstance();
		EyeDeviceInfo info = mgr.getDeviceInfo(recordname);
		if (info != null)
		{
			SharedPreferences.Editor preferencesEditor = settings.edit();
			preferencesEditor.putString(SET_RECORDNAME, recordname);
			
			preferencesEditor.putString(SET_USERNAME, info.getUser());
			preferencesEditor.putString(SET_PASSWORLD, info.getPassword());
			preferencesEditor.putString(SET_SERVER, info.getHost());
			preferencesEditor.putInt(SET_PORT, info.getPort());
			preferencesEditor.putInt(Settings.SET_DEFALTCHANNEL, info.getChanDefault());
			preferencesEditor.putInt(Settings.SET_TOTALCOUNT, info.getChanTotal());
			preferencesEditor.putInt(Settings.ALARM_OPEN, info.getAlarmOpen());
			preferencesEditor.putInt(Settings.ALARM_COUNT, info.getAlarmCount());
			
			preferencesEditor.putInt("verification", info.getVeri());
			preferencesEditor.putInt("version", info.getVersion());
			
			preferencesEditor.commit();
		}
	}
	
	/**
	 * Fills only user, password, host and port on info, using an empty string or 0 when a key is
	 * missing; the channel, alarm and version fields keep their current values.
	 */
	public static void getFromSettings(SharedPreferences settings, EyeDeviceInfo info)
	{
		String userName = settings.getString(SET_USERNAME, "");
		String passwold = settings.getString(SET_PASSWORLD, "");
		String host = settings.getString(SET_SERVER, "");
		int port = settings.getInt(SET_PORT, 0);
		byte max = (byte)settings.getInt(SET_TOTALCOUNT, 0);
		info.setUser(userName);
		info.setPassword(passwold);
		info.setHost(host);
		info.setPort(port);
	}
}
