/*
 * Edits an existing device record or adds a new one, covering name, login, host, port and channel
 * count, and saves it through EyeDeviceManager and the "sharefile" SharedPreferences. If a save
 * finds no channel count yet (totle is 0 or less), JudChannel shows a wait dialog, starts
 * getChannelrun on a worker thread and starts a one-second timer that gives up after 30 ticks. The
 * worker logs in to the device over a socket, appends each read into data_Buf, and onReceive cuts
 * the bytes into packets and TLV records. A device-info reply sets totle and posts message 3;
 * failures post message 4. The UI-thread Handler then finishes the save or reports the failure, so
 * totle, getChannel and reGetChannel are shared between the two threads. The file also holds a
 * relay address lookup (autoSocket) and little-endian byte helpers.
 */
package dortazo.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.video.h264.EyeProtocolPacker;
import com.video.h264.GlobalUtil;
import com.video.h264.TLV_V_LoginResponse;

import syririo.device.EyeDeviceInfo;
import syririo.device.EyeDeviceManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class Settings extends Activity implements View.OnTouchListener{
	/**
	 * Record name passed in the "current" extra. In edit mode the typed name is compared with it
	 * to tell an in-place update from a rename.
	 */
	String current = null;
	/**
	 * Caller code from the "comefrom" extra. It is compared with GlobalUtil.fromInfo, fromLoad,
	 * frompad and 3 to pick the title, the save path and the back-key behaviour.
	 */
	int comefrom = 0;
	private EditText username;
	private EditText passworld;
	private EditText server;
	private EditText port;
	private EditText record;
	private Spinner  channelCount;
	public SharedPreferences settings;
	private Button playButton;
	private Button saveButton;
	/**
	 * Replaced by the "gengxin" extra in SetDefaultValue, default true. When it is false the form
	 * is not prefilled from preferences.
	 */
	public boolean gengxin = true;
	/**
	 * Channel count. Zero means unknown. It is written by the spinner listener, by SetDefaultValue
	 * from preferences and by the device reply, and it is read by the save paths to decide whether
	 * the device must be queried first.
	 */
	private int totle = 0;
	/**
	 * Created on the first query and shown again on later ones. Message 2, 3 or 4 dismisses it.
	 */
	private ProgressDialog channelWaitDialog = null;
	/**
	 * True while a channel query is in progress. The worker's read loop runs while it is set, the
	 * timer cancels itself once it clears, and messages 3 and 4 act only while it is true.
	 */
	private boolean getChannel = false;
	/**
	 * Seconds counted by the JudChannel timer. At 30 the query is treated as timed out.
	 */
	private int getChannelTime = 0;
	private int alarmOpen = 0;
	private int alarmCount = 0;
	/**
	 * Holds "company|device|name" built by OnDVSInforRequest and stored on the record by
	 * setValuesToDeviceInfo. It stays empty until a device-info reply arrives.
	 */
	private String deviceInfo = "";

    static public String shareFile = "sharefile"; 

	/**
	 * Keys under which the form values live in the shareFile preferences. UpdateSharePreference
	 * and getValuesFromDeviceInfo write them; SetDefaultValue and hasModify read them.
	 */
	static public String SET_USERNAME = "username";
	static public final String DEVICEID = "deviceid";
	static public final String VERIFICATION = "verification";
	static public final String VERSION = "version";
	
	static public String SET_PASSWORLD = "passworld";
	static public String SET_SERVER = "server";
	static public String SET_PORT = "port";
	static public String SET_DEFALTCHANNEL = "default_channel";
	static public String SET_RECORDNAME = "recordname";
	static public String SET_TOTALCOUNT = "totalcount";
	static public String SET_RECORDID = "record_id";
	static public String ALARM_OPEN = "alarm_open";
	static public String ALARM_COUNT = "alarm_count";
	

	/**
	 * Version starts equal to newVersion (1), so SendUserPass uses the newer login packets. After
	 * an old-device version reply, onReceive sets it to oldVersion (2), and the next login uses
	 * the older builders.
	 */
	private int veri = 0;
	private int Version = 1;
	private int newVersion = 1;
	private int oldVersion = 2;
	
	/**
	 * Runs on the main thread and receives worker and timer results. Code 0 opens the options
	 * menu, 2 reports a failed lookup, 3 finishes the save after a channel count arrived, and 4
	 * either retries with the old protocol or reports failure. Any other code, including 1,
	 * re-validates the server and port fields.
	 */
	Handler handler = new Handler()
	{

		@Override
		public void handleMessage(Message msg)
		{

			super.handleMessage(msg);		
			if (msg.what == 0)
			{
				Log.e("", "openOptionsMenu");
				Settings.this.openOptionsMenu();
			}
			else if(msg.what == 2)
			{
				   if( channelWaitDialog !=null)
					   channelWaitDialog.dismiss();
					// Clearing isSocket stops the parse loop in OnReceiveDataPackage after its
					// current packet.
					isSocket = false;
		   			Toast.makeText(Settings.this, R.string.autoFail, Toast.LENGTH_SHORT).show();
		   			
			}			
			else if(msg.what == 3)
			{
				
				/*获取到通道*/
				if(getChannel)
				{
					/*释放进度条*/
					 if( channelWaitDialog !=null)
						 channelWaitDialog.dismiss();
					 getChannel = false;
					 // In Arabic the count goes before the message text; in every other language
					 // it follows, e.g. "text:8".
					 String Language = Locale.getDefault().getLanguage();  
					 
					 if (Language.equals("ar")) 
		           	 {  
			           	 String text =  totle + ":"+ Settings.this.getResources().getText(R.string.zidongchenggong);
			           	 Toast.makeText(Settings.this, text,Toast.LENGTH_SHORT).show();
		           	 }  
					 else
					 {
						 String text = Settings.this.getResources().getText(R.string.zidongchenggong)+":"+totle;
						 Toast.makeText(Settings.this, text, Toast.LENGTH_SHORT).show();
					 }
					 
					 		 // Maps the count to a spinner position: 1→0, 4→1, 8→2, 16→3, 32→4.
					 		 // Any other count, such as 12, selects position 4.
					 		 if(totle == 1)
								channelCount.setSelection(0);  
					 		 else if(totle == 4)
					 			channelCount.setSelection(1); 
					 		 else if(totle == 8)
					 			channelCount.setSelection(2);  
					 		 else if(totle == 16)
					 			channelCount.setSelection(3);
					 		 else if(totle == 32)
					 			channelCount.setSelection(4); 
					 		 else
					 			channelCount.setSelection(4); 
					 		
						/*返回到记录列表*/
						String recordname = record.getText().toString();
						
						// Same edit logic as the save button, run after the query. The same name
						// updates the stored record; a new name is refused if it already exists,
						// otherwise the old record is removed and a new one is created and saved.
						// The result goes back to the caller.
						if (comefrom == GlobalUtil.fromInfo)
						{
							
							if(recordname.equals(current))
							{
								updateDeviceInfo(recordname);
							}
							else
							{
								EyeDeviceManager deviceMgr = EyeDeviceManager.getInstance();
								assert(deviceMgr.isLoaded());
								{
									EyeDeviceInfo deviceInfo = null;
									if(deviceMgr.getDeviceInfo(recordname) != null)
									{
										Toast.makeText(Settings.this, R.string.jilucfu,Toast.LENGTH_SHORT).show(); 
										return;
									}
									
									deviceMgr.removeDeviceInfo(current);
									deviceInfo = deviceMgr.createDeviceInfo(recordname);
									setValuesToDeviceInfo(deviceInfo);
									deviceMgr.saveStore(recordname);
								}		
							}
							
							if(!recordname.equals(current))
							{
	                        	// Moves the capture folders named after the old record to the new
	                        	// name so saved pictures and videos stay with it. The boolean from
	                        	// renameTo is not checked.
	                        	File ImageFile = new File("/sdcard/ImageSave/"+current+"/");
	                        	File VideoFile = new File("/sdcard/VideoSave/"+current+"/");
	                        	if(ImageFile.exists())
	                        	{
	                        		File newImageFile = new File("/sdcard/ImageSave/"+recordname+"/");
	                        		ImageFile.renameTo(newImageFile);
	                        	}
	                        	if(VideoFile.exists())
	                        	{
	                        		File newVideoFile = new File("/sdcard/VideoSave/"+recordname+"/");
	                        		VideoFile.renameTo(newVideoFile);
	                        	}
							}
							
							Toast.makeText(Settings.this, R.string.IDS_SAVE_RECORD,Toast.LENGTH_SHORT).show(); 
        					Intent intent = new Intent(Settings.this, MainTab2.class);				
        		            intent.putExtra("current",recordname);
        		 			// setResult only hands this intent to the caller's onActivityResult;
        		 			// the MainTab2 component named in it is not started here.
        		 			Settings.this.setResult(1, intent);
        		 			Settings.this.finish();
        		 			return;
							
						}

						// Add path: refuse a duplicate name, create and save the record, remember
						// its name under SET_RECORDNAME, then return result 1.
						EyeDeviceManager deviceMgr = EyeDeviceManager.getInstance();
						assert(deviceMgr.isLoaded());
						{
							EyeDeviceInfo deviceInfo = null;
							if(deviceMgr.getDeviceInfo(recordname) != null)
							{
								Toast.makeText(Settings.this, R.string.jilucfu,Toast.LENGTH_SHORT).show(); 
								return;

							}
							
							Log.e("", "set record list");
							
							if(Settings.this.port.getText().toString().length() != 0)
							{
								try {
									Integer.parseInt(Settings.this.port.getText().toString());
								} catch (Exception e) {
								}
							}
							
							deviceInfo = deviceMgr.createDeviceInfo(recordname);
							setValuesToDeviceInfo( deviceInfo);
							deviceMgr.saveStore(recordname);

							SharedPreferences.Editor editor = settings.edit();
							editor.putString(Settings.SET_RECORDNAME, recordname);

							editor.commit();
							
							int totalcount = deviceMgr.size();
							SetRecordList(totalcount-1);
						}
						
						Toast.makeText(Settings.this, R.string.IDS_SAVE_RECORD, Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(Settings.this, ListActivity.class);
						setResult(1, intent);
						finish();
					}
				}
			else if(msg.what == 4)
				{
				
					// reGetChannel is set when the device reported a version below 5.0. Message 4
					// then restarts the query instead of failing, and Version is already
					// oldVersion at that point. The dialog stays up and getChannel stays true.
					if(reGetChannel)
					{
						reGetChannel = false;
						/*版本过低时用旧版本协议重新获取通道*/
						JudChannel();
					}
					else if(getChannel)
					{
						
						 if( channelWaitDialog !=null)
							 channelWaitDialog.dismiss();
						 
						 getChannel = false;
			   			 Toast.makeText(Settings.this,R.string.zidongshibai, Toast.LENGTH_SHORT).show();		
			   			 
		   			 
					}					
				}
			else 
			{
				// Message 1 first calls onChangeAutoStart. Every code that reaches this branch
				// resets isSocket and totle and then shows the first matching field error.
				if (msg.what == 1)
				{
					onChangeAutoStart();
				}
				isSocket = true;
				totle = 0;
				if(Settings.this.server.getText().toString().length() == 0)
				{
					Toast.makeText(Settings.this,R.string.servernull,Toast.LENGTH_SHORT).show(); 
				}
				else if(Settings.this.port.getText().toString().length() == 0)
				{
					Toast.makeText(Settings.this,R.string.portnull,Toast.LENGTH_SHORT).show();
				}
				else if(Settings.this.port.getText().toString().length() > 0 && Integer.parseInt(Settings.this.port.getText().toString())  > 65535)
				{
					Toast.makeText(Settings.this,R.string.portError,Toast.LENGTH_SHORT).show();
				}				
				
			}
		}
		
	};
	
	boolean isSocket = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		  // requestWindowFeature has to come before setContentView; Android throws if a window
		  // feature is requested after content is set.
		  requestWindowFeature(Window.FEATURE_NO_TITLE); 
		  setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen); 
		  getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		  getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN); 
		setContentView(R.layout.settings);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Every preference read and write in this class goes through this one file, so it acts as
		// the working copy of the record being edited.
		settings = getSharedPreferences(shareFile, Context.MODE_APPEND);
		comefrom = getIntent().getIntExtra("comefrom", 0);
		TextView titleText = (TextView)findViewById(R.id.textView1);
		RelativeLayout alarmlayout = (RelativeLayout)findViewById(R.id.alarmlayout);
		// In edit mode the title reads as editing; otherwise it reads as adding.
		if (comefrom == GlobalUtil.fromInfo)
			titleText.setText(R.string.bianji);
		else
			titleText.setText(R.string.add);

		InitViews();

	}
	
	/**
	 * Returning false leaves every touch event to the view's normal handling.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	
	/**
	 * In edit mode the typed record name goes back with result 1; otherwise result 1 is returned
	 * with no extras.
	 */
	private void Back()
	{
		if (comefrom == GlobalUtil.fromInfo)
		{
			Intent intent = new Intent(this, InfoActivity.class);				
		 	 String recordname = record.getText().toString();
            intent.putExtra("current", recordname);
			setResult(1, intent);
			finish();
		}
		else {
			Intent intent = new Intent(this, ListActivity.class);
			setResult(1, intent);
			finish();
		}		
	}
	
	/**
	 * Writes the form to preferences first, then returns result 2 with the typed name. Used by the
	 * hidden play button and by menu item 0.
	 */
	private void Saveing()
	{		
		// 更新到共享
		RestoreValue();
		
		String recordname = record.getText().toString();
		Intent intent = new Intent(this, ListActivity.class);
		intent.putExtra("current",recordname);
  		setResult(2, intent);
		finish();	
	}
	String autoUser;
	String autoPass;
	String autoIp;
	int getport;
	
	String autoString;
	/**
	 * Returns result 2 naming autoString instead of the typed record name.
	 */
	private void Saveingauto()
	{		
		  Intent intent = new Intent(this, ListActivity.class);
		  intent.putExtra("current",autoString);
		  setResult(2, intent);
		finish();	
	}
		
	
	/**
	 * Prefills the form from preferences, which UpdateRecord has just handed to
	 * EyeDeviceManager.setToSettings. A missing port shows as "0". An unknown count selects
	 * position 0 (1 channel), unlike the handler, which falls back to 32.
	 */
	private void SetDefaultValue(int m_iCurChannelIndex)
	{
		gengxin = this.getIntent().getBooleanExtra("gengxin", true);
		if (gengxin) {
			{
				username.setText(settings.getString(SET_USERNAME, ""));
				passworld.setText(settings.getString(SET_PASSWORLD, ""));
				server.setText(settings.getString(SET_SERVER, ""));
				int myport = settings.getInt(SET_PORT, 0);
				port.setText(Integer.toString(myport));
				totle =	settings.getInt(SET_TOTALCOUNT, 0);	
				
		 		 if(totle == 1)
					channelCount.setSelection(0);  
		 		 else if(totle == 4)
		 			channelCount.setSelection(1); 
		 		 else if(totle == 8)
		 			channelCount.setSelection(2);  
		 		 else if(totle == 16)
		 			channelCount.setSelection(3);
		 		 else if(totle == 32)
		 			channelCount.setSelection(4); 
		 		 else
		 			channelCount.setSelection(0); 
			}
		}
	}	
	
	private void InitViews()
	{
		// A null "current" extra reaches UpdateRecord and the edit-mode comparisons as null.
		current = getIntent().getStringExtra("current");
		
		username = (EditText)findViewById(R.id.set_username);
		passworld = (EditText)findViewById(R.id.set_passworld);
		server = (EditText)findViewById(R.id.set_server);
		port = (EditText)findViewById(R.id.set_port);
		channelCount  = (Spinner)findViewById(R.id.set_chanCount);	
		// Spinner position i shows counts 1, 4, 8, 16, 32 for i = 0..4, the same order
		// ChannelItemSelectedListener uses to set totle.
		String[] channelList = new String[5];
		for(int i = 0; i < 5; i++)
		{
			if(i == -1)
				channelList[i] = getResources().getText(R.string.zidong).toString();
			else if(i == 0)
				channelList[i] = "1" ;
			else if(i == 1)
				channelList[i] = "4" ;
			else if(i == 2)
				channelList[i] = "8" ;
			else if(i == 3)
				channelList[i] = "16" ;
			else if(i == 4)
				channelList[i] = "32" ;
		}
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, channelList);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		channelCount.setAdapter(adapter);
		channelCount.setSelection(0); 
	
		channelCount.setOnItemSelectedListener(new ChannelItemSelectedListener());
		
		record = (EditText)findViewById(R.id.record_name);
		username.setSingleLine();
		passworld.setSingleLine();
		server.setSingleLine();
		port.setSingleLine();
		record.setSingleLine();
		passworld.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

		playButton = (Button)findViewById(R.id.play_dele);
		playButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				String recordname = record.getText().toString();
				
				// The characters are separated by spaces, so a space also counts as forbidden;
				// this list also rejects every '.'.
				String Notchar = "\" \\ / : * ? < > | .";
				for(int i = 0; i < recordname.length(); i++)
					if(Notchar.indexOf(recordname.charAt(i)) >= 0)
					{
						Toast.makeText(Settings.this, R.string.jiluerror, Toast.LENGTH_SHORT).show();
						return;
					}				
				if(recordname.length() == 0)
				{
					Toast.makeText(Settings.this, R.string.IDS_Error_RecordNameNull, Toast.LENGTH_SHORT).show();
				}			
				else if(Settings.this.server.getText().toString().length() == 0)
				{
					Toast.makeText(Settings.this,R.string.servernull,Toast.LENGTH_SHORT).show(); 
				}
				else if(Settings.this.port.getText().toString().length() == 0)
				{
					Toast.makeText(Settings.this,R.string.portnull,Toast.LENGTH_SHORT).show();
				}
				else if(Settings.this.port.getText().toString().length() > 0 && Integer.parseInt(Settings.this.port.getText().toString())  > 65535)
				{
					Toast.makeText(Settings.this,R.string.portError,Toast.LENGTH_SHORT).show();
				}				
				else
				{
					{
						// The play path saves the record straight away, without querying the
						// channel count. An existing record is overwritten; a new one gets the
						// parsed port.
						EyeDeviceManager deviceMgr = EyeDeviceManager.getInstance();
						assert(deviceMgr.isLoaded());
						EyeDeviceInfo deviceInfo = deviceMgr.getDeviceInfo(recordname);
						if(deviceInfo != null)
						{			
							setValuesToDeviceInfo( deviceInfo);
							deviceMgr.saveStore(recordname);
						}
						else
						{
							// The fallback 100 applies only if parsing fails. The checks above
							// already require a non-empty port of at most 65535.
							int port = 100;
							
							if(Settings.this.port.getText().toString().length() != 0)
							{
								try {
									port = Integer.parseInt(Settings.this.port.getText().toString());
								} catch (Exception e) {
									
								}
							}
							
							deviceInfo = deviceMgr.createDeviceInfo(recordname);
							setValuesToDeviceInfo( deviceInfo);
							deviceInfo.setPort(port);
							deviceMgr.saveStore(recordname);
						}

						Saveing();
					}				
				}	
			}
		});		
		// Hidden, so its listener runs only if the button is made visible elsewhere.
		playButton.setVisibility(View.GONE);
		saveButton = (Button)findViewById(R.id.save_dele);
		saveButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				String recordname = record.getText().toString();
				
				// Unlike the play button, dots are allowed here except at the ends, which the
				// check below rejects. "cam.1" passes, while ".cam" and "cam." are rejected.
				// Spaces are still rejected.
				String Notchar = "\" \\ / : * ? < > | ";
				for(int i = 0; i < recordname.length(); i++)
					if(Notchar.indexOf(recordname.charAt(i)) >= 0)
					{
						Toast.makeText(Settings.this, R.string.jiluerror, Toast.LENGTH_SHORT).show();
						return;
					}
				if(recordname.length() == 0)
				{
					Toast.makeText(Settings.this, R.string.IDS_Error_RecordNameNull, Toast.LENGTH_SHORT).show();
				}
				else if((""+recordname.toCharArray()[0]).equals(".") || (""+recordname.toCharArray()[recordname.toCharArray().length-1]).equals("."))
				{
					Toast.makeText(Settings.this, R.string.jiluerror, Toast.LENGTH_SHORT).show();
				}
				else if(Settings.this.server.getText().toString().length() == 0)
				{
					Toast.makeText(Settings.this,R.string.servernull,Toast.LENGTH_SHORT).show(); 
				}
				else if(Settings.this.port.getText().toString().length() == 0)
				{
					Toast.makeText(Settings.this,R.string.portnull,Toast.LENGTH_SHORT).show();
				}
				else if(Settings.this.port.getText().toString().length() > 0 && Integer.parseInt(Settings.this.port.getText().toString())  > 65535)
				{
					Toast.makeText(Settings.this,R.string.portError,Toast.LENGTH_SHORT).show();
				}
				else
				{
					if (comefrom == GlobalUtil.fromInfo)
					{
						
						if(recordname.equals(current))
						{
							// Without a known channel count the save is postponed. JudChannel
							// queries the device, and message 3 repeats these same steps once
							// totle is set.
							if(totle <= 0)
							{
								/*还没有通道数时先向设备查询*/
								JudChannel();
								return;
							}
							updateDeviceInfo(recordname);
						}
						else
						{
							EyeDeviceManager deviceMgr = EyeDeviceManager.getInstance();
							assert(deviceMgr.isLoaded());
							{
								EyeDeviceInfo deviceInfo = null;
								if(deviceMgr.getDeviceInfo(recordname) != null)
								{
									Toast.makeText(Settings.this, R.string.jilucfu,Toast.LENGTH_SHORT).show(); 
									return;
								}
								
								// The duplicate check runs before the query, so a clashing name is
								// reported without contacting the device.
								if(totle <= 0)
								{
									/*还没有通道数时先向设备查询*/
									JudChannel();
									return;
								}
								
								deviceMgr.removeDeviceInfo(current);
								deviceInfo = deviceMgr.createDeviceInfo(recordname);
								setValuesToDeviceInfo(deviceInfo);
								deviceMgr.saveStore(recordname);
							}		
						}
						
						if(!recordname.equals(current))
						{
                        	File ImageFile = new File("/sdcard/ImageSave/"+current+"/");
                        	File VideoFile = new File("/sdcard/VideoSave/"+current+"/");
                        	if(ImageFile.exists())
                        	{
                        		File newImageFile = new File("/sdcard/ImageSave/"+recordname+"/");
                        		ImageFile.renameTo(newImageFile);
                        	}
                        	if(VideoFile.exists())
                        	{
                        		File newVideoFile = new File("/sdcard/VideoSave/"+recordname+"/");
                        		VideoFile.renameTo(newVideoFile);
                        	}
						}
						
						Toast.makeText(Settings.this, R.string.IDS_SAVE_RECORD,Toast.LENGTH_SHORT).show(); 
						Intent intent = new Intent(Settings.this, MainTab2.class);				
		 	 		    intent.putExtra("current",recordname);
		 				// Unlike the handler's edit path, this opens MainTab2 directly instead of
		 				// returning a result.
		 				startActivity(intent);
		 				Settings.this.finish();
		 				return;
						
					}
		
					// Add path: refuse duplicates, query the count if it is unknown, then create,
					// save, record the name in preferences and return result 1.
					EyeDeviceManager deviceMgr = EyeDeviceManager.getInstance();
					assert(deviceMgr.isLoaded());
					{
						EyeDeviceInfo deviceInfo = null;
						if(deviceMgr.getDeviceInfo(recordname) != null)
						{
							Toast.makeText(Settings.this, R.string.jilucfu,Toast.LENGTH_SHORT).show(); 
							return;
						}
						
						if(totle <= 0)
						{
							/*还没有通道数时先向设备查询*/
							JudChannel();
							return;
						}
						
						Log.e("", "set record list");
						int port = 100;
						
						if(Settings.this.port.getText().toString().length() != 0)
						{
							try {
								port = Integer.parseInt(Settings.this.port.getText().toString());
							} catch (Exception e) {
								
							}
						}
						
						deviceInfo = deviceMgr.createDeviceInfo(recordname);
						setValuesToDeviceInfo( deviceInfo);
						// Sets the parsed port again after setValuesToDeviceInfo, which skips all
						// copying when hasModify is false.
						deviceInfo.setPort(port);
						deviceMgr.saveStore(recordname);

						SharedPreferences.Editor editor = settings.edit();
						editor.putString(Settings.SET_RECORDNAME, recordname);

						editor.commit();
						
						int totalcount = deviceMgr.size();
						SetRecordList(totalcount-1);
						
						Toast.makeText(Settings.this, R.string.IDS_SAVE_RECORD, Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(Settings.this, ListActivity.class);
						setResult(1, intent);
						finish();
					}
				
					
			}
			}
		});
		
		// Prefills the form for the record named in the "current" extra.
		UpdateRecord(current);
	}

	private void ShowDialog(final String recordname) 
	{
		// Asks before overwriting an existing record. OK writes the form into it; the negative
		// button does nothing.
		new AlertDialog.Builder(Settings.this)
            .setMessage(R.string.IDS_DupRecord)
            .setPositiveButton(R.string.IDS_Btn_OK, new DialogInterface.OnClickListener(){

                public void onClick(DialogInterface dialog, int which) {
                	updateDeviceInfo(recordname);
                    Toast.makeText(Settings.this, R.string.IDS_SAVE_RECORD, Toast.LENGTH_SHORT).show();                    
                    
                }
            }).setNegativeButton(R.string.IDS_Dispos, new DialogInterface.OnClickListener(){

                public void onClick(DialogInterface dialog, int which) {
                }
            }).show();
	}
    
    /*向设备查询通道数，30秒后超时*/
    private void JudChannel()
    {
    	// Starts a channel query. The worker runs getChannelrun with the single-packet login
    	// (newSend false), while the timer ticks every 1000 ms. At tick 30 it posts message 4
    	// unless getChannel cleared first, in which case it cancels itself on the next tick. Each
    	// call creates its own timer.
    	getChannel = true;
		if( channelWaitDialog ==null)
		{
			channelWaitDialog = ProgressDialog.show(this, 
			getText(R.string.wait), 
			getText(R.string.get_channel), true);
		}
		else 
		{
			channelWaitDialog.show();
		}
		
		new Thread(){
			public void run() {
				newSend = false;
				
				getChannelrun();
			}
		}.start();
		
		final Timer timer = new Timer();
		getChannelTime = 0;
		timer.schedule(new TimerTask(){
			public void run() {

				if(!getChannel)
					timer.cancel();
				getChannelTime ++;
				if(getChannelTime == 30)
				{					
					handler.sendEmptyMessage(4);
					timer.cancel();
				}
			}
		}, 0, 1000);
    }
	
	private void ClearAll()
	{
		// Clears every field. With no stored records it returns early; otherwise it calls
		// SetRecordList(-1).
		username.setText("");
		passworld.setText("");
		server.setText("");
		port.setText("");		
		record.setText("");	

		EyeDeviceManager deviceMgr = EyeDeviceManager.getInstance();
		assert(deviceMgr.isLoaded());
		int count = deviceMgr.size();		
		if(count <= 0)
		{
			ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, new String[0]);
			adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			return ;

		}
		SetRecordList(-1);
	}
	
	private void SetRecordList(int index)
	{

	}
	
	private void RestoreValue()
	{
		// Delegates to UpdateSharePreference.
		UpdateSharePreference();
	}

	private void UpdateSharePreference()
	{
		SharedPreferences.Editor editor = settings.edit();

		editor.putString(SET_USERNAME, username.getText().toString());

		editor.putString(SET_PASSWORLD, passworld.getText().toString());
		editor.putString(SET_SERVER, server.getText().toString());
		
		String server_port = port.getText().toString();
		// An empty or non-numeric port is stored as 100, so the field "abc" saves port 100.
		int myport = 100;
		if (server_port.length() == 0) {
		}
		else {
			try {
				myport = Integer.parseInt(port.getText().toString());
			} catch (Exception e) {
			}
		}
		
		editor.putInt(SET_PORT, myport);
		// The default-channel index is reset to 0 on every save; the total comes from the current
		// totle.
		editor.putInt(SET_DEFALTCHANNEL, 0);					
		editor.putInt(SET_TOTALCOUNT, totle);
		
		editor.putInt(SET_DEFALTCHANNEL, 0);					
		editor.commit();
	}
	
	private void UpdateRecord(String recordName)
	{
		// Shows the name, hands the preferences and name to EyeDeviceManager.setToSettings, and
		// then lets SetDefaultValue read the fields back from those preferences. The channel index
		// is looked up but SetDefaultValue does not read it.
		record.setText(recordName);

		EyeDeviceManager deviceMgr = EyeDeviceManager.getInstance();
		assert(deviceMgr.isLoaded());
		EyeDeviceInfo deviceInfo = deviceMgr.getDeviceInfo(recordName);
			EyeDeviceManager.setToSettings(settings, recordName);
			int m_iCurChannelIndex = 0;
			if(deviceInfo != null)
				m_iCurChannelIndex = deviceInfo.getChanDefault();
			SetDefaultValue(m_iCurChannelIndex);
		
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Item 0 validates the server and port and then saves through Saveing; a failed check
		// returns false without calling super. Item 1 goes back like Back.
		switch (item.getItemId())
		{
		case 0:
			if(Settings.this.server.getText().toString().length() == 0)
			{
				Toast.makeText(Settings.this,R.string.servernull,Toast.LENGTH_SHORT).show(); 
				return false;
			}
			else if(Settings.this.port.getText().toString().length() == 0)
			{
				Toast.makeText(Settings.this,R.string.portnull,Toast.LENGTH_SHORT).show();
				return false;
			}
			else if(Settings.this.port.getText().toString().length() > 0 && Integer.parseInt(Settings.this.port.getText().toString())  > 65535)
			{
				Toast.makeText(Settings.this,R.string.portError,Toast.LENGTH_SHORT).show();
				return false;
			}			
			Saveing();
			break;
		case 1:
			Back();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key from the loader, the pad screen or caller code 3 returns result 1 to the
		// caller. In edit mode it instead starts MainTab2 with the name stored under
		// SET_RECORDNAME; any other caller starts padUiActivity. Other keys go to the default
		// handling.
		if ((comefrom == GlobalUtil.fromLoad || comefrom == GlobalUtil.frompad) && keyCode == KeyEvent.KEYCODE_BACK ) {
			
			Intent intent = new Intent(this, ListActivity.class);
			setResult(1, intent);
			finish();
			return true;
		} else if(comefrom == 3){
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				Intent intent = new Intent(this, ListActivity.class);
				setResult(1, intent);
				finish();
				return true;
			}else
				return super.onKeyDown(keyCode, event);
		}else {
			if(keyCode == KeyEvent.KEYCODE_BACK)
			{
				if(comefrom == GlobalUtil.fromInfo)
				{
					Intent intent = new Intent(this, MainTab2.class);
		 	 		String recordname = settings.getString(SET_RECORDNAME, "");
		            intent.putExtra("current",recordname);
					startActivity(intent);
					finish();
				}
				else
				{
					Intent intent = new Intent(this, padUiActivity.class);
					startActivity(intent);
					finish();
				}
				return true;
			}else
				return super.onKeyDown(keyCode, event);
		}	
	}

	/*int -> 小端字节序*/
	private byte[] toLH(int n) {
		// Little-endian: 0x40 (64) becomes {64, 0, 0, 0}, with the lowest byte first.
		byte[] b = new byte[4]; 
		b[0] = (byte) (n & 0xff);
		b[1] = (byte) (n >> 8 & 0xff);
		b[2] = (byte) (n >> 16 & 0xff);
		b[3] = (byte) (n >> 24 & 0xff );
		return b;
	}
	/*4个字节byte转为整数*/
	public int bytes2int(byte[] b) {
		// Reads b[3] first, so b[0] ends up as the lowest byte: {0x24, 0, 0, 0} gives 0x24. It
		// needs at least four bytes.
		int mask=0xff;
		int temp=0;
		int res=0;
		for( int i=0;i<4;i++){
			res<<=8;
			temp=b[3-i]&mask;
			res|=temp;
		}
		return res;
	}
	/*2个字节byte转为短整数*/
	public short bytes2short(byte[] b) {
		// b[0] is the low byte: {0x90, 0x1F} gives 0x1F90 = 8080. Results above 0x7FFF wrap
		// negative, so {0xFF, 0xFF} gives -1.
		short mask=0xff;
		short temp=0;
		short res=0;
		for( int i=0;i<2;i++){
			res <<=8;
			temp=(short)(b[1-i]&mask);
			res|=temp;
		}
		return res;
	} 
	
	/**
	 * @param buf 要转换的字节数组
	 * @param asc 为true时buf[0]是最低字节
	 * @return 根据大段或小段模式转换后的值
	 */
	public static final long getLong(byte[] buf, boolean asc) {
		// Packs up to eight bytes into a long; an empty array gives 0. With asc true, buf[0] is
		// lowest, so {1, 2} gives 0x0201 = 513; with asc false the same bytes give 0x0102 = 258.
		if (buf == null) {
			throw new IllegalArgumentException("byte array is null!");
		}
		if (buf.length > 8) {
			throw new IllegalArgumentException("byte array size > 8 !");
		}
		long r = 0;
		if (asc) {
			for (int i = buf.length - 1; i >= 0; i--) {
				r <<= 8;
				r |= (buf[i] & 0x00000000000000ff);
			}
		} else {
			for (int i = 0; i < buf.length; i++) {
				r <<= 8;
				r |= (buf[i] & 0x00000000000000ff);
			}
		}

		return r;
	}
	

	/**
	 * 32-bit address taken from a relay reply by getauto.
	 */
	long getIp;
	BigInteger getIpp;

	public boolean change()
	{
		long ip1 = getIp >> 24;
		long ip2 = (getIp >> 16) & 0xff;
		long ip3 = (getIp >> 8) & 0xff;
		long ip4 = (getIp) & 0xff;		
		autoIp = String.format("%d.%d.%d.%d", ip4,ip3,ip2,ip1);
		return true;	
	}
	
	private boolean getauto()
	{
		// The first four reply bytes form a little-endian message type; only 0x24 is accepted. The
		// address comes from bytes 44..47 and the port from bytes 48..49.
		byte[]abyte = new byte[4];
		System.arraycopy(recv, 0, abyte,0, 4);	
		iMessage = bytes2int(abyte);
		boolean getip = false;		
		if(iMessage == 0x24 && recv.length == 56)
		{
			abyte = new byte[4];
			System.arraycopy(recv, 44, abyte,0, 4);
			ip = abyte;
			getIp = getLong(ip, true);
			
			abyte = new byte[2];
			System.arraycopy(recv, 48, abyte,0, 2);
			getport = bytes2short(abyte);
			getip = change();
		}
		return getip;		
	}

    int iMessage;
    InputStream mReceInput;
    OutputStream mSendOutput;
    
	byte[]userID;
    byte[]ip = new byte[4];
    byte[]mobilePort = new byte[2];
    byte[]Reserve = new byte[6];
    int DVRSVRPORT =  8888;  
	String DVRSVRURL1 =  "www.relay-one.example";
	String DVRSVRURL2 =  "www.relay-two.example";
	String DVRSVRURL3 =  "203.0.113.235";
	boolean newSend;
	InputStream m_Input = null;
	OutputStream m_Output = null;
	byte[] recv = new byte[56];

    public boolean autoSocket(String userid)
    {
    	// Builds a 56-byte request: type 0x40 little-endian at 0, the userid bytes from 4, the ip
    	// field at 44, mobilePort at 48 and the six Reserve bytes at 50. It tries three relay
    	// hosts on port 8888 in turn, each with a 10 s connect timeout and a 30 s read timeout.
    	// The first host that gets through without an IOException returns getauto's verdict; if
    	// all three fail the method returns false.
    	iMessage = 0x40;
    	userID = userid.getBytes();
    	boolean getip = false;
    	Socket socket;
    	try 
    	{

        	
    	     socket = new Socket();
    	     socket.connect(new InetSocketAddress(DVRSVRURL1, DVRSVRPORT),10000);
    		  socket.setKeepAlive(true);
    	      socket.setSoTimeout(30000);   //read延时
    	     m_Input = socket.getInputStream();
    	     m_Output = socket.getOutputStream();

    	     byte[]b = new byte[56];
    	     byte[] temp = toLH(iMessage);
    	     System.arraycopy(temp, 0, b, 0, temp.length);
    	     
    	     temp = userID;
    	     System.arraycopy(temp, 0, b, 4, temp.length);    	     
    		  
    	     temp = ip;
    	     System.arraycopy(temp, 0, b, 44, temp.length);    	     
    	     
    	     temp = mobilePort;
    	     System.arraycopy(temp, 0, b, 48, temp.length);
    	     
    	     temp = Reserve;
    	     System.arraycopy(temp, 0, b, 50, temp.length);	     

    	     m_Output.write(b);    			        	     

             // A single read of up to 56 bytes into recv; getauto then parses whatever it holds.
             m_Input.read(recv, 0, 56);
             
             getip = getauto();        
             return getip;
		} catch (IOException e) {
			
			e.printStackTrace();
			 try 
	    	    {
	        	     socket = new Socket();
	        	     socket.connect(new InetSocketAddress(DVRSVRURL2, DVRSVRPORT),10000);
	        	      socket.setKeepAlive(true);
	        	      socket.setSoTimeout(30000);   //read延时
	        	     m_Input = socket.getInputStream();
	        	     m_Output = socket.getOutputStream();

	        	     byte[]b = new byte[56];
	        	     byte[] temp = toLH(iMessage);
	        	     System.arraycopy(temp, 0, b, 0, temp.length);
	        	     
	        	     temp = userID;
	        	     System.arraycopy(temp, 0, b, 4, temp.length);    	     
	        		  
	        	     temp = ip;
	        	     System.arraycopy(temp, 0, b, 44, temp.length);    	     
	        	     
	        	     temp = mobilePort;
	        	     System.arraycopy(temp, 0, b, 48, temp.length);
	        	     
	        	     temp = Reserve;
	        	     System.arraycopy(temp, 0, b, 50, temp.length);	     

	        	     m_Output.write(b);    			        	     

	                 m_Input.read(recv, 0, 56);
	                 
	                 getip = getauto();        
	                 return getip;
	    		} catch (IOException e1) {
				e1.printStackTrace();
				 try 
	    	    {
	        	     socket = new Socket();
	        	     socket.connect(new InetSocketAddress(DVRSVRURL3, DVRSVRPORT),10000);
	        	      socket.setKeepAlive(true);
	        	      socket.setSoTimeout(30000);   //read延时
	        	     m_Input = socket.getInputStream();
	        	     m_Output = socket.getOutputStream();

	        	     byte[]b = new byte[56];
	        	     byte[] temp = toLH(iMessage);
	        	     System.arraycopy(temp, 0, b, 0, temp.length);
	        	     
	        	     temp = userID;
	        	     System.arraycopy(temp, 0, b, 4, temp.length);    	     
	        		  
	        	     temp = ip;
	        	     System.arraycopy(temp, 0, b, 44, temp.length);    	     
	        	     
	        	     temp = mobilePort;
	        	     System.arraycopy(temp, 0, b, 48, temp.length);
	        	     
	        	     temp = Reserve;
	        	     System.arraycopy(temp, 0, b, 50, temp.length);	     
	        	     
	        	     m_Output.write(b);    			        	     

	                 m_Input.read(recv, 0, 56);
	                 
	                 getip = getauto();        
	                 return getip;
	    		} catch (IOException e2) {
				e2.printStackTrace();
	    		}
	            
	    		}       
	    		   
	            
		}
		return getip;
    	
    }
    

	/** 发送用户名和密码*/
	private void SendUserPass() throws IOException
	{
		byte[] data;
		// Version 0 or newVersion uses the newer packet builders, otherwise the older ones.
		// newSend chooses between four separately written parts and one combined packet. Each
		// branch flushes so the login leaves at once.
		if(Version == newVersion || Version == 0)
		{
			if(newSend)
			{
				byte[][]data1 = EyeProtocolPacker.createUserPassPacketNewSend(
						   username.getText().toString(), passworld.getText().toString(),new byte[]{1},
						   OWSP_StreamType.OWSP_STREAM_MAIN, 
						   OWSP_StreamDataType.OWSP_VIDEO_DATA, 
						   m_sequence);
				
				m_Output.write(data1[0],0,data1[0].length);
				m_Output.write(data1[1],0,data1[1].length);
				m_Output.write(data1[2],0,data1[2].length);
				m_Output.write(data1[3],0,data1[3].length);
				m_Output.flush();				
				
			}
			else
			{
				data = EyeProtocolPacker.createUserPassPacket(
						   username.getText().toString(), passworld.getText().toString(), new byte[]{1},
						   OWSP_StreamType.OWSP_STREAM_MAIN, 
						   OWSP_StreamDataType.OWSP_VIDEO_DATA, 
						   m_sequence);
				m_Output.write(data,0,data.length);
				m_Output.flush();
			}
			
		}
		else
		{
			// 老版：
			if(newSend)
			{
				byte[][] data1 = EyeProtocolPacker.createUserPassPacketNewSendOld(
					   username.getText().toString(), passworld.getText().toString(), (byte)0, 
					   OWSP_StreamType.OWSP_STREAM_MAIN, 
					   OWSP_StreamDataType.OWSP_VIDEO_DATA, 
					   m_sequence);
				m_Output.write(data1[0],0,data1[0].length);
				m_Output.write(data1[1],0,data1[1].length);
				m_Output.write(data1[2],0,data1[2].length);	
				m_Output.write(data1[3],0,data1[3].length);	
				m_Output.flush();
			
			}
			else
			{
				data = EyeProtocolPacker.createUserPassPacketOld(
						   username.getText().toString(), passworld.getText().toString(), (byte)0, 
						   m_sequence);
				m_Output.write(data,0,data.length);	
				m_Output.flush();					
			}

		}
	}
	
	/**
	 * Each packet starts with an 8-byte header, and each TLV record inside it with a 4-byte
	 * header.
	 */
	int OWSPACKETSIZE = 8;
	int TVLHEADERSIZE = 4;
	private int m_sequence = 1;

  	/**
  	 * Bytes between the read index and the write index in data_Buf are received but not yet
  	 * parsed.
  	 */
  	private int m_DataBufReadIndex = 0;
	private int m_DataBufWriteIndex = 0;
	private final int MAXSIZE = 1024 * 10;	
	
	private void OnReceiveDataPackage(byte[] data,int iLength)
	{
		// When appending would pass MAXSIZE*30 = 307200 bytes (the size of data_Buf), the unread
		// tail is moved to the front first. With read=300000, write=306000 and 1448 incoming, the
		// 6000 unread bytes move to 0 and the write index ends at 7448.
		if(m_DataBufWriteIndex + iLength > MAXSIZE * 30)
		{
			int unreadBytes = m_DataBufWriteIndex - m_DataBufReadIndex;
			System.arraycopy(data_Buf, m_DataBufReadIndex, data_Buf, 0, unreadBytes);
			m_DataBufWriteIndex = 0;
			m_DataBufReadIndex = 0;
			m_DataBufWriteIndex += unreadBytes;
		}
		System.arraycopy(data, 0, data_Buf, m_DataBufWriteIndex, iLength);
		m_DataBufWriteIndex += iLength;
		// Parses every complete packet now buffered; it stops when onReceive needs more bytes or
		// isSocket is cleared.
		while(onReceive() && isSocket)
		{
			
		}
	}
	
	
	private byte[] data_Buf = new byte[3072* 100];
	
	Socket socket = null;

	/**
	 * A result of 1 is only logged, and the device-info reply is expected to follow. Any other
	 * result posts message 4.
	 */
	private void OnLoginResponse(int iReadBeforeIndex)
	{  
		
		TLV_V_LoginResponse loginRespond = null;
		try {
			loginRespond = TLV_V_LoginResponse.deserialize(data_Buf, iReadBeforeIndex);
		} catch (IOException e1) {
			e1.printStackTrace();
			handler.sendEmptyMessage(4);
		}
		
		if (loginRespond.result == 1)
		{
			Log.e("", "Login success");
		}
		else
		{
			Log.e("", "Login Fail");
			handler.sendEmptyMessage(4);
		}
	}

    boolean isLoginErr = false;
	/**
	 * Takes the channel count from the reply and builds the company|device|name string. It posts 3
	 * when the count is above zero and 4 otherwise, so the UI thread finishes or fails the save.
	 */
	public void OnDVSInforRequest(int iReadBeforeIndex)
	{
		
		TLV_V_DVSInfoRequest dvsinfo = null;
		try 
		{
			dvsinfo = TLV_V_DVSInfoRequest.deserialize(data_Buf, iReadBeforeIndex);
		} 
		catch (IOException e1) 
		{
			e1.printStackTrace();
			handler.sendEmptyMessage(4);
		}
		
		totle = dvsinfo.channleNumber;
		String companyId = new String(dvsinfo.companyIdentity);
		String deviceId = new String(dvsinfo.equipmentIdentity);
		String deviceName = new String(dvsinfo.equipmentName);
		
		if(companyId != null)
			System.out.println("companyId"+companyId);
		if(deviceId != null)
			System.out.println("deviceId"+deviceId);
		if(deviceName != null)
			System.out.println("deviceName"+deviceName);

		// The identity fields are fixed-width and padded with NUL, so each string is cut at its
		// first char 0.
		int index = companyId.indexOf(0);		
		if(index != -1)
		{
			companyId = companyId.substring(0, index);
		}
		
		index = deviceId.indexOf(0);
		if(index != -1)
		{
			deviceId = deviceId.substring(0, index);
		}
		
		index = deviceName.indexOf(0);
		if(index != -1)
		{
			deviceName = deviceName.substring(0, index);
		}
		
		deviceInfo = companyId+"|"+deviceId+"|"+deviceName;
		
		if(totle > 0)
			handler.sendEmptyMessage(3);
		else
			handler.sendEmptyMessage(4);
		
		Log.e("", "m_iTotalCount:"+totle);
	}
	
	public byte[] tempBuf;
	/**
	 * Returns true only after consuming one whole packet, which lets the caller loop. The body
	 * length is packet_length - 4, and the whole packet needs 8 + body bytes buffered;
	 * packet_length 40 means a 36-byte body and 44 bytes needed.
	 */
	private boolean onReceive()
	{
		if (m_DataBufReadIndex == m_DataBufWriteIndex)
		{
			return false; 
		}
		else if(m_DataBufWriteIndex - m_DataBufReadIndex >= OWSPACKETSIZE)
		{
			
			OwspPacketHeader m_head;
			try {
				m_head = OwspPacketHeader.deserialize(data_Buf, m_DataBufReadIndex);
			} catch (IOException e) {
				return false;
			}
			
			int iLeft = m_head.packet_length - 4;
			// A length out of range means the stream has lost sync, so everything buffered is
			// dropped.
			if(iLeft < 0 || iLeft > data_Buf.length - OWSPACKETSIZE)
			{
				m_DataBufReadIndex = m_DataBufWriteIndex;
				return false;
			}
			
			if(m_DataBufWriteIndex - m_DataBufReadIndex >= OWSPACKETSIZE + iLeft)
			{
				
				// Walks the TLV records. The read index moves forward by each record while the
				// offset +8 skips the still-unconsumed packet header, which is added at the end. A
				// 36-byte body holding records of 20 and 8 payload bytes ends with iLeft 0 and the
				// read index advanced by 44.
				while(iLeft > TVLHEADERSIZE)
				{
					TLV_HEADER header;
					try {
						header = TLV_HEADER.deserialize(data_Buf, m_DataBufReadIndex + OWSPACKETSIZE);
					} catch (IOException e) {
						//焦点切换可能抛出异常
						return false;
					}
					
					// A record longer than what is left of the body drops the whole buffer.
					if(header.tlv_len < 0 || header.tlv_len > iLeft - TVLHEADERSIZE)
					{
						m_DataBufReadIndex = m_DataBufWriteIndex;
						return false;
					}
					
					switch(header.tlv_type)
					{
						// 登录应答
						case Command.TLV_T_LOGIN_RSP:
							OnLoginResponse( m_DataBufReadIndex + OWSPACKETSIZE + TVLHEADERSIZE);
							break;
							
						// 设备信息应答
						case Command.TLV_T_DEVICE_INFO:
						case Command.TLV_T_DEVICE_INFO_RSP:
							OnDVSInforRequest( m_DataBufReadIndex + OWSPACKETSIZE + TVLHEADERSIZE);
							System.out.println("返回通道");
							break;
						// 版本信息应答
						case Command.TLV_T_VERSION_INFO_RSP:
						case Command.TLV_T_VERSION_INFO:
						{
							Log.e("VERSION", "Response");
							{
								// A reply below version 5.0 flags a retry with the old protocol
								// and stops parsing. The retry runs when message 4 next arrives,
								// either from the 30-second timer or from a connection error.
								if(OnVersionInfoResponse( m_DataBufReadIndex + OWSPACKETSIZE + TVLHEADERSIZE) == -1)
								{
									reGetChannel = true;
									Version = oldVersion;
									return false;
									
								}
							}
						}
							break;
					}
					iLeft -= TVLHEADERSIZE + header.tlv_len;
					m_DataBufReadIndex += TVLHEADERSIZE + header.tlv_len;
				}
				m_DataBufReadIndex += OWSPACKETSIZE;
				return true;
			} 
		}
		return false;
	}
	
	public void getChannelrun()
	{
		// Closes any socket from an earlier query before opening a new one.
		if(socket != null)
		{
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		try
		{
			// Resolving the host first turns an unknown name into an immediate message 4 before
			// any connection attempt.
			InetAddress.getByName(server.getText().toString());
		}
		catch (UnknownHostException e) 
		{
			e.printStackTrace();
			handler.sendEmptyMessage(4);
			return;
		
		}
	
		getChannel = true;
		boolean errHappen = false;
		isLoginErr = false;
		try
		{
			// Resets the buffer indexes so bytes from an earlier query are not parsed again.
			m_DataBufWriteIndex = 0;
			m_DataBufReadIndex = 0;
			socket = new Socket();
	        socket.connect(new InetSocketAddress(server.getText().toString(), Integer.parseInt(port.getText().toString())),20000);	           

			socket.setKeepAlive(true);
			// A read that waits 10 s ends in an IOException, which takes the error path and posts
			// message 4.
			socket.setSoTimeout(10000);
			m_Input = socket.getInputStream();
			m_Output = socket.getOutputStream();
			SendUserPass();
			int iGetLength;
			tempBuf = new byte[1448];
			// Reads in chunks of up to 1448 bytes until the handler clears getChannel on message 3
			// or 4, or the stream ends.
			while( getChannel )
			{			
				iGetLength = m_Input.read(tempBuf,0,tempBuf.length);
				System.out.println("iGetLength:"+iGetLength);
				if(iGetLength == -1)
				{
					Log.e("", "data = -1");
					handler.sendEmptyMessage(4);
					break;
				}
				OnReceiveDataPackage(tempBuf,iGetLength);
			}
		}
		catch (UnknownHostException e) 
		{
			e.printStackTrace();
			errHappen = true;
			handler.sendEmptyMessage(4);
		}
		catch (IOException e) 
		{
			e.printStackTrace();
			Log.e("", "io ex:"+e.getMessage());
			errHappen = true;
			// A connection reset flips newSend. The first reset retries once, recursively, with
			// the four-part login; a second reset flips it back and does not retry. Message 4 may
			// be posted several times, and the handler ignores repeats once getChannel is false.
			if ((e.getMessage() != null) && e.getMessage().toString().endsWith("Connection reset by peer")) {

				newSend = !newSend;
				if (newSend)
					getChannelrun();
				
			}
			
		
			handler.sendEmptyMessage(4);
		}
		catch(Exception e)
		{
			errHappen = true;
		    handler.sendEmptyMessage(4);
		}

		
		try
		{
			// Shuts both directions down before closing, then drops the reference so the next run
			// starts without a socket.
			if (socket != null) {
				socket.shutdownInput();
				socket.shutdownOutput();
				socket.close();
				socket = null;
			}
			if (m_Input != null && m_Output != null) {
				m_Input.close();				
				m_Output.close();		
			}
		} catch (IOException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(4);
		}
	
		
		if(errHappen)
		{
			handler.sendEmptyMessage(4);
			Log.e("", "errHappen");
		}
		
	}

    boolean reGetChannel;
    

	public void onChangeAutoStart() {

		
	}	
	
	private void setValuesToDeviceInfo(EyeDeviceInfo deviceInfo)
	{
		// Skips all copying for a null record, or in edit mode when nothing differs from the
		// stored preferences. The verification, version and alarm fields are reset to 0 on every
		// copy.
		if(deviceInfo == null || !hasModify())
			return;
		
        String username_s = this.username.getText().toString();
        String password_s = this.passworld.getText().toString();
        String host_s = server.getText().toString();
        
        int port_i = Integer.parseInt(port.getText().toString());
        // Counts up to 32 fit in the byte without change.
        byte chanTotal = (byte)totle;
		deviceInfo.setUser(username_s);				
		deviceInfo.setPassword(password_s);
		deviceInfo.setHost(host_s);
		deviceInfo.setPort(port_i);
		deviceInfo.setChanTotal(chanTotal);
		
		deviceInfo.setVeri(0);
		deviceInfo.setVersion(0);
		deviceInfo.setAlarmOpen(0);
		deviceInfo.setAlarmCount(0);
		deviceInfo.setDeviceInfo(this.deviceInfo);
		
	}
	
	private void getValuesFromDeviceInfo(String recordname,EyeDeviceInfo deviceInfo)
	{	
		// Copies a stored record into the preferences under the same keys the form reads.
		if(deviceInfo != null)
		{	
			String username_s = deviceInfo.getUser();
			String passworld_s = deviceInfo.getPassword();
			String server_s = deviceInfo.getHost();
			int port_s = deviceInfo.getPort();
			int defalt_c = deviceInfo.getChanDefault();
			int total_c = deviceInfo.getChanTotal();
			
			SharedPreferences.Editor editor = settings.edit();
			editor.putString(SET_RECORDNAME, recordname);
			editor.putString(SET_USERNAME, username_s);
			editor.putString(SET_PASSWORLD, passworld_s );
			editor.putString(SET_SERVER, server_s);
			editor.putInt(SET_PORT, port_s);
			editor.putInt(SET_DEFALTCHANNEL,defalt_c);
			editor.putInt(SET_TOTALCOUNT,total_c);
			editor.commit();
			
		}
	}
	
	private void updateDeviceInfo(String recordname)
	{
		// Reloads every stored record before the lookup, then copies the form into the found
		// record and saves it under the same name.
		EyeDeviceManager deviceMgr = EyeDeviceManager.getInstance();
		deviceMgr.loadStoreAll();
		EyeDeviceInfo deviceInfo = deviceMgr.getDeviceInfo(recordname);
		setValuesToDeviceInfo(deviceInfo);
		deviceMgr.saveStore(recordname);
	}
	
	public int OnVersionInfoResponse(int iReadBeforeIndex)
	{
		TLV_V_VersionInfoReponse versionReply = null;
		
		try {
			versionReply = TLV_V_VersionInfoReponse.deserialize(data_Buf, iReadBeforeIndex);
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		Log.e("versionMajor:",versionReply.versionMajor+"");
		Log.e("versionMinor:", versionReply.versionMinor+"");
		// Version 4.9 gives 49 < 50 → -1; 5.0 gives 50 → 0. Once Version is oldVersion this
		// returns 0, so the protocol is downgraded at most once per Version change.
		return (versionReply.versionMajor * 10 + versionReply.versionMinor < 50) &&  (Version == newVersion) ? -1 : 0;
		
	}

	private boolean hasModify()
	{
		// Any caller other than the info screen counts as modified. In edit mode the name, login,
		// host, port and count are each compared with the preferences UpdateRecord filled in, and
		// the first difference returns true.
		if (comefrom != GlobalUtil.fromInfo)
		{
			return true;
		}
		else if (current != null && !current.equals(record.getText().toString()))
		{
			return true;
		}
		else if (!settings.getString(SET_USERNAME, "").equals(username.getText().toString()))
		{
			return true;
		}
		else if (!settings.getString(SET_PASSWORLD, "").equals(passworld.getText().toString()))
		{
			return true;
		}
		else if (!settings.getString(SET_SERVER, "").equals(server.getText().toString()))
		{
			return true;
		}
		else if (settings.getInt(SET_PORT, 0) != Integer.parseInt(port.getText().toString()))
		{
			return true;
		}
		else if (settings.getInt(SET_TOTALCOUNT, 0) != totle)
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Turns a spinner position into totle with the same order as the labels: 0→1, 1→4, 2→8, 3→16,
	 * 4→32.
	 */
	class ChannelItemSelectedListener implements AdapterView.OnItemSelectedListener 
	{ 
		public void onItemSelected(AdapterView<?> parent, View view, 
		           int pos, long id) 
		{ 
			if(pos == -1)
				totle = 0;
			else if(pos == 0)
				totle = 1;
			else if(pos == 1)
				totle = 4;
			else if(pos == 2)
				totle = 8;
			else if(pos == 3)
				totle = 16;
			else if(pos == 4)
				totle = 32;
		} 
		public void onNothingSelected(AdapterView<?> parent) 
		{
		} 
	}  		
	@Override
	protected void onResume() {
		super.onResume();
		// With OVSIAlarmConfig set, the activity registers with ActivityList while shown and is
		// removed from it in onDestroy.
		if (GlobalUtil.OVSIAlarmConfig) {
			ActivityList activityList = new ActivityList();
			activityList.put(this, 0);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (GlobalUtil.OVSIAlarmConfig) {
			ActivityList activityList = new ActivityList();
			activityList.remove(this);
		}
	}
	
}
