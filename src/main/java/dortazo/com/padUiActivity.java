/*
 * Full-screen Android activity that hosts an EyePadView grid of four video slots and picks which
 * device record and channel each slot plays. onCreate either restores the saved slot layout from
 * SharedPreferences, when the launching intent reports an abnormal exit, or clears the view and
 * may play a pushed channel. Playback requests call updateRecord before getSettingIdent, so
 * EyeSetting is pointed at the record before the channel is looked up. onDestroy writes the slots
 * back through saveInfo, and GlobalUtil.NormalExit is false only between onResume and the next
 * onPause or onDestroy.
 */
package dortazo.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.video.h264.GlobalUtil;
import com.video.h264.SqlHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;

public class padUiActivity extends Activity implements EyePadView.EyePadViewCallback {
	
	/**
	 * Static flag shared with other screens: set true just before the settings button opens
	 * LoadActivity, and cleared on every back key press here.
	 */
	public static boolean add = false;
	private EyeSetting mSetting = null;
	private SqlHelper mSqlHelper = null;
	private EyePadView mPadView = null;
	/**
	 * Parallel per-slot arrays, index 0 to 3; playView and saveInfo loop over recordName.length,
	 * so the EditorKey arrays and allViewRun() need at least four entries.
	 */
	private String recordName[] = new String[4];
	private int channelId[] = new int[4];
	
	/**
	 * Static, so the prefs and editor are replaced on every onCreate and stay reachable through
	 * getEditor after this instance is gone.
	 */
	private static SharedPreferences.Editor editor;
	private static SharedPreferences mPrefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		
		mPrefs = getSharedPreferences("sharefile", MODE_PRIVATE);
		editor = mPrefs.edit();

		mSetting = new EyeSetting(this);
		mPadView = (EyePadView) View.inflate(this, R.layout.padui, null);
		setContentView(mPadView);
		mPadView.init(this);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		// Without extras, comefrom is fromLoad and normaExit is true, so a plain launch only
		// clears the video record.
		int comefrom = getIntent().getIntExtra("comefrom", GlobalUtil.fromLoad);
		boolean normaExit = getIntent().getBooleanExtra("normaExit", true);
		if(normaExit == false){
			playView();
			Toast.makeText(this,getResources().getText(R.string.decode_error) , Toast.LENGTH_LONG).show();
		}else{
			mPadView.clearVideoRecord();
			if(comefrom == GlobalUtil.fromLoad){
			}else if(comefrom == GlobalUtil.fromPushServer){
				String recordName = getIntent().getStringExtra("recordName");
				// Integer.parseInt throws NumberFormatException when the "channelId" extra is
				// missing or not numeric.
				int channel = Integer.parseInt(getIntent().getStringExtra("channelId"));
				onChanPlay(recordName, channel);
			}
		}

	}

	protected void onPause() {
		super.onPause();
		Log.e("PadUi", "onPause");
		GlobalUtil.NormalExit = true;
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// When nothing is playing, back leaves at once; otherwise a confirm dialog is shown and
		// its cancel button leaves playback running.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			add = false;
			if(mPadView != null&& mPadView.isRunning() == false){
				// In alarm mode, an existing LoadActivity in ActivityList means this one just
				// finishes; if there is none, LoadActivity is started first so the app still has a
				// screen to return to.
				if (GlobalUtil.OVSIAlarmConfig){
					ActivityList ac = new ActivityList();
					LinkedList<Activity> activities = ac.get();
					for (int i = 0; i < activities.size(); i++){
						Activity acitvity = activities.get(i);
						if (acitvity.getClass().equals(LoadActivity.class)) {
						 	finish();
							return true;
					}
				}
				Intent intent = new Intent(padUiActivity.this,LoadActivity.class);
			    startActivity(intent);
			    finish();
			    return true;
			}else{
				finish();
			}
			result = true;
		}else{
			new AlertDialog.Builder(padUiActivity.this).setTitle(R.string.exit_video)
			.setPositiveButton(R.string.IDS_Btn_OK,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int whichButton) {
							if (GlobalUtil.OVSIAlarmConfig){
								ActivityList ac = new ActivityList();
								LinkedList<Activity> activities = ac.get();
								for (int i = 0; i < activities.size(); i++){
									Activity acitvity = activities.get(i);
									if (acitvity.getClass().equals(LoadActivity.class)) {
								    	padUiActivity.this.finish();
										return;
								}
							}
							Intent intent = new Intent(padUiActivity.this,LoadActivity.class);
						    startActivity(intent);
						    finish();
						}else{
							padUiActivity.this.finish();
						}
					}
				})
			.setNegativeButton(R.string.IDS_Btn_Quit,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int whichButton) {
							}
						}).show();
			result = true;
		}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	protected void onResume() {
		super.onResume();
		Log.i("padUi", "onResume");
		// Registered on resume and removed in onDestroy, which lets the back-key logic in other
		// screens find the open activities.
		if (GlobalUtil.OVSIAlarmConfig){
			ActivityList ac = new ActivityList();
			ac.put(this, 0);
		}
		GlobalUtil.NormalExit = false;
	}

	protected void onDestroy() {
		super.onDestroy();
		// saveInfo runs before stopSourceAll, while the view still reports its slots;
		// getRecordInfo reads a slot only when isRunning() is true.
		if (mSqlHelper != null) {
			mSqlHelper.close();
		}
		
		saveInfo();
		
		if (mPadView != null && mPadView.isRunning()){
			mPadView.stopSourceAll();
		}
		Log.i("padUi", "onDestroy");
		if (GlobalUtil.OVSIAlarmConfig){
			ActivityList ac = new ActivityList();
			ac.remove(this);
		}
		GlobalUtil.NormalExit = true;
	}

	public void playView(){
		// Restores each slot that has a saved record name and a saved running flag; the first
		// channel that yields no SourceIdent ends the loop, so later slots are not restored
		// either.
		for(int i = 0; i < recordName.length; i++){
			recordName[i] = mPrefs.getString(EditorKey.RECORDNAME[i], "");	
			channelId[i] = mPrefs.getInt(EditorKey.CHANNELID[i], 0);	
			boolean isRun = mPrefs.getBoolean(EditorKey.ISRUNING[i], false);
			if(!recordName[i].equals("")){
				if(isRun == true){
					updateRecord(recordName[i]);
					SourceIdent ident= getSettingIdent((byte)channelId[i]);
					if(ident == null){
						return ;
					}
					String title = ident.getTitle();
					setTitle(title);
					mPadView.requestSourceFocus(ident,i,isRun);
				}
			}
		}
	}
	
	public void onConfigurationChanged(Configuration newconfig) {
		super.onConfigurationChanged(newconfig);
		if (mPadView != null) {
			mPadView.onConfigurationChanged(newconfig);
		}
	}
	
	private String getCurTime(SimpleDateFormat dateFormate) {
	    Date date = new Date(System.currentTimeMillis());  
	    return dateFormate.format(date);  
	}
	
	/**
	 * Returns whole days, truncated; for example, 53 hours apart gives 53 / 24 = 2. It returns 0
	 * when either string fails to parse.
	 */
	private long compareTime(String begin, String end, SimpleDateFormat dateFormate) {  
	    Date date1 = null;
	    Date date2 = null;
	    long day = 0;
	    try {
	        date1 = dateFormate.parse(begin);
	        date2 = dateFormate.parse(end);
	        day = (date2.getTime() - date1.getTime()) / (60 * 60 * 1000) / 24; 
	    } catch (ParseException e) {
	        e.printStackTrace();  
	    }  
	    return day;
	}
	
	private void CheckTime() {
		if (mSetting != null) {
			SimpleDateFormat mtime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String oldTime = mSetting.getTime();
			String oldBanben = mSetting.getBanben();
			String newTime = getCurTime(mtime);
			// A stored time shorter than 10 characters, or a stored version string other than
			// app_name2, resets both to the current values; otherwise more than 360 elapsed days
			// finishes the activity.
			if (oldTime.length() < 10 || !oldBanben.equals(getResources().getText(R.string.app_name2).toString())) {
				String newBanben = getResources().getText(R.string.app_name2).toString();
				mSetting.setTimeAndBanben(newTime, newBanben);
			} else {
				long time = compareTime(oldTime, newTime, mtime);
				if (time > 360) {
					finish();
				}
			}
		}
	}

	public void onPadViewButtonClick(int id) {
		switch (id) {		
		case EyePadView.ButtonId.ButtonHelp: 
			Intent intent2 = new Intent(this,AboutActivity.class);
			startActivity(intent2);
			break;
		case EyePadView.ButtonId.ButtonSetting2:
			add = true;
			Intent intent3 = new Intent(this,LoadActivity.class);
			startActivity(intent3);
			break;
		default:
			break;
		}
	}

	/**
	 * Created lazily on first request and closed in onDestroy only if it was ever created.
	 */
	public SqlHelper getSqlHelper() {
		if (mSqlHelper == null) {
			mSqlHelper = new SqlHelper();
		}
		return mSqlHelper;
	}

	public void updateRecord(String record) {
		mSetting.setDeviceInfo(record);
	}

	public SourceIdent getSettingIdent(byte chanIndex) {
		return mSetting.getSettingIdent(chanIndex);
	}

	/**
	 * A null SourceIdent for the channel is ignored, so the title and view stay unchanged.
	 */
	public void onChanPlay(String record,int channel) {
		updateRecord(record);
		SourceIdent ident = getSettingIdent((byte)channel);
		if(ident != null ){
			String title = ident.getTitle();
			setTitle(title);
			mPadView.requestSourceFocus(ident);
		}
	}

	public void onChanPlayAll(String record) {
		updateRecord(record);
		// The ident of channel 0 is passed as the seed for requestSourceAll.
		SourceIdent ident = getSettingIdent((byte)0);
		if (ident != null){
			mPadView.requestSourceAll(ident);
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 plays the single channel in the "current" and "channel" extras, and 2
		// plays every channel of "current". Code 9 finishes and kills the whole process. All other
		// codes are ignored.
		switch (resultCode) {
		case 0:
			break;
		case 1:
			String record1 = data.getStringExtra("current");
			int channel = data.getIntExtra("channel",0);
			Log.i("current:", record1);
			onChanPlay(record1,channel);
			break;
		case 2:
			String record2 = data.getStringExtra("current");
			onChanPlayAll(record2);
			break;
		case 3:
			break;
		case 4:
			break;
		case 9:
			finish();
			android.os.Process.killProcess(android.os.Process.myPid());
			break;
		}
	}
	
	public void getRecordInfo(){
		SourceIdent ident[] = mPadView.getIndent();
		// Each non-null ident is cast to SourceIdentNet; slots with a null ident keep the values
		// they already had.
		for(int i = 0; i < ident.length; i++){
			if(ident[i] != null && mPadView.isRunning()){
				recordName[i] = ident[i].getRecordName();
				channelId[i] = ((SourceIdentNet)ident[i]).getChanIndex();
			}
		}
	}
	
	/**
	 * Writes three keys per slot and commits synchronously, so the layout is on disk before
	 * onDestroy goes on to stop the sources.
	 */
	public void saveInfo(){
		getRecordInfo();
		boolean isRun[] = mPadView.allViewRun();
		for(int i = 0; i < recordName.length; i++ ){
			editor.putString(EditorKey.RECORDNAME[i], recordName[i]);
			editor.putInt(EditorKey.CHANNELID[i], channelId[i]);
			editor.putBoolean(EditorKey.ISRUNING[i], isRun[i]);
		}
		editor.commit();
		}
	public SharedPreferences getPrefs(){
		return mPrefs;
	}
	public static SharedPreferences.Editor getEditor(){
		return editor;
	}
}
