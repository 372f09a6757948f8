/*
 * Shows the audio settings layout full screen with the soft keyboard hidden. When
 * GlobalUtil.OVSIAlarmConfig is true, it keeps itself in the shared ActivityList from resume until
 * destroy.
 */
package dortazo.com;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.video.h264.GlobalUtil;

public class AudioSetPage extends Activity{
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the keyboard closed whenever this window gains
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen); 

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        setContentView(R.layout.audioset);     
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	if(GlobalUtil.OVSIAlarmConfig){
    		ActivityList actList = new ActivityList();
    		actList.put(this, 0);
    	}
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// remove works by object equality, so it takes out exactly this instance if put added it.
    	if(GlobalUtil.OVSIAlarmConfig){
    		ActivityList actList = new ActivityList();
    		actList.remove(this);
    	}
    }
}
