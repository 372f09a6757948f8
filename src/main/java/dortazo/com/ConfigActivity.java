/*
 * Shows a full-screen settings page for one recording channel. When its colour row is tapped it
 * opens the colour settings screen and passes on the RecordName and ChanIndex extras it was
 * started with. While GlobalUtil.OVSIAlarmConfig is set, it also puts itself into an ActivityList
 * on each resume and removes itself on destroy.
 */
package dortazo.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.video.h264.GlobalUtil;

public class ConfigActivity  extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title is removed before setContentView, because Android requires window features to
		// be requested before any content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		setContentView(R.layout.config);

		final String RecordName = getIntent().getStringExtra("RecordName");
		// A caller that sends no ChanIndex gets channel 0.
		final int ChanIndex = getIntent().getIntExtra("ChanIndex", 0);	
		
		RelativeLayout colourRow = (RelativeLayout)findViewById(R.id.colorrelativeLayout1);
		colourRow.setOnClickListener(new View.OnClickListener() {  
	            public void onClick(View v) {
					Intent intent = new Intent(ConfigActivity.this,dortazo.com.ColorConfigP.class);
					intent.putExtra("RecordName", RecordName);
					intent.putExtra("ChanIndex", ChanIndex);
					ConfigActivity.this.startActivity(intent);
	            }  
	    });
	}

	@Override
	protected void onResume() {
		super.onResume();
	
		if(GlobalUtil.OVSIAlarmConfig){
		ActivityList  activityList = new ActivityList();
		activityList.put(this, 0);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	
		if(GlobalUtil.OVSIAlarmConfig){
		ActivityList  activityList = new ActivityList();
		activityList.remove(this);
		}
	}

}
