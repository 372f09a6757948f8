/*
 * Full-screen activity that shows the key layout with the soft keyboard kept hidden. While
 * GlobalUtil.OVSIAlarmConfig is set, it adds itself to ActivityList on each resume and removes
 * itself on destroy.
 */
package dortazo.com;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.video.h264.GlobalUtil;

public class KeySetting extends Activity{
    /** Called when the activity is first created. */
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setSoftInputMode(
    	        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The no-title feature is requested before setContentView, as Android requires for window
        // features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
    	setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        setContentView(R.layout.key);
    }
    protected void onResume() {
		super.onResume();
		if(GlobalUtil.OVSIAlarmConfig){
			ActivityList list = new ActivityList();
			list.put(this, 0);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(GlobalUtil.OVSIAlarmConfig){
			ActivityList list = new ActivityList();
			list.remove(this);
		}
	}
}
