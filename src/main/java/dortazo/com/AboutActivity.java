/*
 * Shows the about layout full screen. When GlobalUtil.OVSIAlarmConfig is true, it adds itself to
 * the shared ActivityList on each resume and removes itself on destroy.
 */
package dortazo.com;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.video.h264.GlobalUtil;

public class AboutActivity extends Activity{
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		// requestWindowFeature must run before setContentView, or Android throws
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen); 

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        setContentView(R.layout.about);  
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	// Calling put on every resume adds no duplicates, because put skips an activity whose
    	// component name is already listed.
    	if(GlobalUtil.OVSIAlarmConfig){
    		ActivityList actList = new ActivityList();
    		actList.put(this, 0);
    	}
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	if(GlobalUtil.OVSIAlarmConfig){
    		ActivityList actList = new ActivityList();
    		actList.remove(this);
    	}
    }
}
