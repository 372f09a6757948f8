/*
 * Shows and edits local playback settings: PTZ step, one- or four-view layout, recording file size
 * and duration, auto-connect and alarm push. onCreate loads stored values from the "sharefile"
 * preferences into fields, builds the widgets, and posts a message so the handler's setSetting
 * copies those fields into the widgets once onCreate has finished. Widget listeners then write
 * only to the fields. Nothing is stored until the save button writes the fields to preferences,
 * mirrors them into GlobalUtil, starts or stops PushService when the alarm toggle changed, and
 * closes the page.
 */
package dortazo.com;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.rames.test.OnChangedListener;
import com.rames.test.SlipButton;
import com.video.h264.GlobalUtil;

public class SysLocalSettingPage extends Activity implements OnChangedListener
{
	RadioButton fourViewButton;
	RadioButton oneViewButton;
	TextView ptzStepText;
	SeekBar PtzStepseekBar;
	RadioGroup viewNamberRadio;
	Button saveConfiButton;
	SlipButton alarmbutton;
	SlipButton autoConnectbutton;
	
	private boolean openAlarm;
	private String mDeviceID;
	private boolean pushstarted;
	
	/**
	 * Working copies of the settings. The defaults match the defaults passed to getInt and
	 * getBoolean in onCreate, and the spinner listeners and setSetting translate between these
	 * values and spinner indexes.
	 */
	private int videoTime = 3;
	private int videoSize = 100;
	private int viewNumber = 1;
	private int ptzNumber = 4;
	private boolean autoConnect = false;
	
	SharedPreferences.Editor editor;
	SharedPreferences mPrefs;
	
	private Spinner video_size_sp;
	private Spinner video_times_sp;
	
	/**
	 * Spinner labels. Their order must match the index-to-value switches in the two selection
	 * listeners and in setSetting; for example, index 5 "1GB" is stored as 1024.
	 */
	private String[] SizeFormat={"100MB","200MB","300MB","500MB","800MB","1GB"};
	private String[] TimeFormat = {"3mins","5mins","10mins","15mins"};
	
	/**
	 * Names passed to each SlipButton and handed back to OnChanged, so it can tell the two toggles
	 * apart.
	 */
	private String ALARMSTRING = "alarmString";
	private String AUTOCONNSTRING = "autoString";
		
	private Button home_back_localconfig;	
	
	private int DateFormat_sp_COUNT;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		// The editor and the reader both target "sharefile". Values put through the editor are
		// only stored once commit runs in the save handler.
		editor = getSharedPreferences("sharefile", MODE_PRIVATE).edit();
		mPrefs = getSharedPreferences("sharefile", MODE_PRIVATE);

		ptzNumber =  mPrefs.getInt(EditorKey.CONFIPTZ, 4);
		viewNumber =  mPrefs.getInt(EditorKey.CONFIVIEWNAMBER, 1);
		videoSize =  mPrefs.getInt(EditorKey.CONFIVIDEOSIZE, 100);
		videoTime =  mPrefs.getInt(EditorKey.CONFIVIDEOTIME, 3);
		autoConnect  = mPrefs.getBoolean(EditorKey.AUTOCONNECT, false);
		pushstarted = mPrefs.getBoolean("isStarted", false);
		
		// The alarm toggle starts from whether push was already started, so saving without
		// touching it neither starts nor stops PushService.
		openAlarm = pushstarted;
		
		// Posted before setContentView. The message is handled on this thread's looper only after
		// onCreate returns, and by then every widget that setSetting touches has been found.
		handler.sendEmptyMessage(0);
			
		setContentView(R.layout.localconfig);
		
		// This local shadows the field and reads a different preferences file, "DemoPushService".
		// The field still points at "sharefile".
		SharedPreferences mPrefs;
		mPrefs = getSharedPreferences("DemoPushService", MODE_PRIVATE);
		mDeviceID = mPrefs.getString("deviceID", null);

		video_size_sp = (Spinner)findViewById(R.id.video_size);
		video_times_sp = (Spinner)findViewById(R.id.video_times);
		
		//将可选内容与ArrayAdapter连接起来  
        ArrayAdapter<String> adapter=new ArrayAdapter<String>(SysLocalSettingPage.this,android.R.layout.simple_spinner_item, SizeFormat);  
          
        //设置下拉列表的风格  
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  
              
        //将adapter 添加到spinner中  
        video_size_sp.setAdapter(adapter);  
                 
        //添加事件Spinner事件监听    
        video_size_sp.setSelection(0);
        // The selection is set to index 0 before the listener is attached. setSetting later moves
        // it to the index of the stored size.
        video_size_sp.setOnItemSelectedListener(new VideoSizeSelectedListener());  
		
    //将可选内容与ArrayAdapter连接起来  
    ArrayAdapter<String> adapter2=new ArrayAdapter<String>(SysLocalSettingPage.this,android.R.layout.simple_spinner_item, TimeFormat);  
          
    //设置下拉列表的风格  
    adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  
          
    //将adapter 添加到spinner中  
    video_times_sp.setAdapter(adapter2);  
             
    //添加事件Spinner事件监听    
    video_times_sp.setSelection(0);
    video_times_sp.setOnItemSelectedListener(new VideoTimeSelectedListener());  
		
		viewNamberRadio = (RadioGroup)findViewById(R.id.viewnamber);
		
		oneViewButton = (RadioButton)findViewById(R.id.oneview);
		fourViewButton = (RadioButton)findViewById(R.id.fourview);
		oneViewButton.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				viewNumber = 1;
			}
		});
		fourViewButton.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
			  viewNumber = 4;
			}
		});
		
		PtzStepseekBar = (SeekBar)findViewById(R.id.ptzseekbar);
		
		ptzStepText = (TextView)findViewById(R.id.ptztext);
		
		PtzStepseekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
		{
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar)
			{
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar)
			{
				
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser)
			{
				
			 // Progress is zero-based while the step starts at 1, so progress 3 gives step 4. The
			 // label is refreshed through the handler's message 1.
			 ptzNumber = progress+1;
			 handler.sendEmptyMessage(1);
			}
		});
		
		saveConfiButton =(Button)findViewById(R.id.saveconfiButton);  
		saveConfiButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
                
				// The fields are written as they stand when the button is pressed. commit writes
				// synchronously, so the values are stored before finish closes the page.
				editor.putInt(EditorKey.CONFIPTZ, ptzNumber);
				editor.putInt(EditorKey.CONFIVIEWNAMBER, viewNumber);
				editor.putInt(EditorKey.CONFIVIDEOSIZE, videoSize);
				editor.putInt(EditorKey.CONFIVIDEOTIME, videoTime);
				editor.putBoolean(EditorKey.AUTOCONNECT, autoConnect);
				editor.commit();
				
				// The same values also go into GlobalUtil's static fields, so they take effect in
				// this process without reading preferences again.
				GlobalUtil.PTZstep = ptzNumber;
				GlobalUtil.viewNumber = viewNumber;
				GlobalUtil.videoSize = videoSize;
				GlobalUtil.videoTime = videoTime;
				GlobalUtil.autoConnect = autoConnect;
				   
				// PushService is only called when the toggle differs from the state read at start.
				// On but not started starts it, off but started stops it, and matching states do
				// nothing.
				if(openAlarm &&!pushstarted)
				{
					PushService.actionStart(getApplicationContext());
				}
				else if(!openAlarm && pushstarted)
				{
					PushService.actionStop(getApplicationContext());
				}
				
				Toast.makeText(SysLocalSettingPage.this, getResources().getText(R.string.localsavesucc), Toast.LENGTH_SHORT)
				.show();
				finish();
			}
		});
		
		alarmbutton = (SlipButton)findViewById(R.id.slipButton2);
		// Both toggles report to this activity's OnChanged, which tells them apart by the name
		// passed here.
		alarmbutton.SetOnChangedListener(ALARMSTRING,this);
		
		autoConnectbutton = (SlipButton)findViewById(R.id.slipButton);
		autoConnectbutton.SetOnChangedListener(AUTOCONNSTRING,this);
		
		// When alarm configuration is off, the push row is hidden and the auto-connect row takes
		// the hidden row's background. lx_push is looked up again because Layout now points at the
		// other row.
		if(!GlobalUtil.OVSIAlarmConfig)
		{
			RelativeLayout Layout = (RelativeLayout)findViewById(R.id.lx_push);
			
			Layout.setVisibility(View.GONE);
			
			Layout = (RelativeLayout)findViewById(R.id.lx_autoconnect);
			
			Layout.setBackgroundDrawable(((RelativeLayout)findViewById(R.id.lx_push)).getBackground());
		}
		
		// Same pattern for auto-connect: the times row takes the auto-connect row's background. If
		// the block above also ran, that background is by then the push row's.
		if(!GlobalUtil.OVSAUTOCONNECT)
		{
			RelativeLayout Layout = (RelativeLayout)findViewById(R.id.lx_autoconnect);
			
			Layout.setVisibility(View.GONE);
			
			Layout = (RelativeLayout)findViewById(R.id.lx_times);
			
			Layout.setBackgroundDrawable(((RelativeLayout)findViewById(R.id.lx_autoconnect)).getBackground());
		}
		  
	}
	
	/**
	 * Runs on the thread that created the activity. Message 0 fills every widget from the fields;
	 * message 1 only refreshes the PTZ label.
	 */
	Handler handler = new Handler()
	{

		@Override
		public void handleMessage(Message msg)
		{
		  super.handleMessage(msg);
		  
		  switch(msg.what)
		  {
		  case 0:
			  setSetting();
			  break;
		  case 1:
			  ptzStepText.setText(""+ptzNumber);
			  break;
		  }
		}
		
	};
	
	/**
	 * Pushes the loaded field values into the widgets. It must run after setContentView and the
	 * findViewById calls, which posting message 0 from onCreate ensures.
	 */
	public void setSetting()
	{
		  // 进度条的值比步长小1
		  PtzStepseekBar.setProgress(ptzNumber - 1);
		  ptzStepText.setText(""+ptzNumber);
		  
		  // Any viewNumber other than 1 checks the four-view button.
		  if(viewNumber == 1)
		  {
			  oneViewButton.setChecked(true);
		  }
		  else
		  {
			  fourViewButton.setChecked(true);
		  }
		  // A size not among the six listed values leaves the spinner selection unchanged.
		  switch(videoSize)
		  {
		  case 100:
			  video_size_sp.setSelection(0);
			  break;
		  case 200:
			  video_size_sp.setSelection(1);
			  break;
		  case 300:
			  video_size_sp.setSelection(2);
			  break;
		  case 500:
			  video_size_sp.setSelection(3);
			  break;
		  case 800:
			  video_size_sp.setSelection(4);
			  break;
		  case 1024:
			  video_size_sp.setSelection(5);
			  break;
		  }
		  
		  switch(videoTime)
		  {
		  case 3:
			  video_times_sp.setSelection(0);
			  break;
		  case 5:
			  video_times_sp.setSelection(1);
			  break;
		  case 10:
			  video_times_sp.setSelection(2);
			  break;
		  case 15:
			  video_times_sp.setSelection(3);
			  break;
		  }
		  
          // The alarm toggle shows whether push was started, which is also openAlarm's starting
          // value.
          autoConnectbutton.setChecked(autoConnect);
		  alarmbutton.setChecked(pushstarted); 
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		// The put here runs under the same condition as the remove in onDestroy.
		if(GlobalUtil.OVSIAlarmConfig)
		{
			ActivityList activityList = new ActivityList();
			activityList.put(this, 0);
		}
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		
		if(GlobalUtil.OVSIAlarmConfig)
		{
			ActivityList activityList = new ActivityList();
			activityList.remove(this);	
		}
	}
	
	/**
	 * Records a toggle change in openAlarm or autoConnect according to the name. Unknown names are
	 * ignored, and nothing is stored until save is pressed.
	 */
	@Override
	public void OnChanged(String strName, boolean CheckState)
	{

		if (CheckState)
		{
				
            if(strName.equals(ALARMSTRING))
            {
				openAlarm = true;
            }
            else if(strName.equals(AUTOCONNSTRING))
            {
				autoConnect = true;
            }

		} else
		{
			 if(strName.equals(ALARMSTRING))
            {
				openAlarm = false;
            }
            else if(strName.equals(AUTOCONNSTRING))
            {
				autoConnect = false;
            }
		}
	}
	
	
	/**
	 * Maps the spinner index to minutes in TimeFormat's order; index 2 gives 10. Indexes outside
	 * 0–3 leave videoTime as it was.
	 */
	class VideoTimeSelectedListener implements  AdapterView.OnItemSelectedListener{  
          
        public void onItemSelected(AdapterView<?> arg0, View arg1, int position,  
                long arg3) {  
              switch(position)
              {
              case 0:
            	  videoTime = 3;
            	  break;
              case 1:
            	  videoTime = 5;
            	  break;
              case 2:
            	  videoTime = 10;
            	  break;
              case 3:
            	  videoTime = 15;
            	  break;
              }
        }  
  
        public void onNothingSelected(AdapterView<?> arg0) {  
              
        }  
          
    }
	
	
	/**
	 * Maps the spinner index to a size in SizeFormat's order. Index 5 ("1GB") gives 1024, the
	 * value that setSetting maps back to index 5.
	 */
	class VideoSizeSelectedListener implements  AdapterView.OnItemSelectedListener{  
          
        public void onItemSelected(AdapterView<?> arg0, View arg1, int position,  
                long arg3) {  
              switch(position)
              {
              case 0:
            	  videoSize = 100;
            	  break;
              case 1:
            	  videoSize = 200;
            	  break;
              case 2:
            	  videoSize = 300;
            	  break;
              case 3:
            	  videoSize = 500;
            	  break;
              case 4:
            	  videoSize = 800;
            	  break;
              case 5:
            	  videoSize = 1024;
            	  break;
              }
        }  
  
        public void onNothingSelected(AdapterView<?> arg0) {  
              
        }  
          
    }
}
