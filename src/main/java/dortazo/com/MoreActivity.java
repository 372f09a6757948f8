/*
 * Shows a full-screen page with a scrolling notice text and asks for confirmation before the Back
 * key ends the app. Confirming kills the whole process rather than just finishing the activity.
 * When GlobalUtil.OVSIAlarmConfig is set, the activity registers itself with an ActivityList on
 * each resume and removes itself on destroy.
 */
package dortazo.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.video.h264.GlobalUtil;
import com.video.h264.TextCor;

/**
 * 加设备更多功能页面
 * **/
public class MoreActivity extends Activity {
	private TextCor    autoScrollTextView = null;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
        // requestWindowFeature must run before setContentView, which is why the window and theme
        // setup comes ahead of the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉视图名字显示
	    setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen); //---设置全屏---
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); 
        getWindow(). clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN); 
		 setContentView(R.layout.more);
	     
	     // The notice view is looked up from the inflated layout, given the window manager through
	     // init, and only then started scrolling.
	     autoScrollTextView = (TextCor) findViewById(R.id.TextViewNotice); 
	     autoScrollTextView.init(getWindowManager());
	     autoScrollTextView.startScroll();
		
	}
	 public boolean onKeyDown(int keyCode,KeyEvent event){
 	    switch(keyCode){
 	    	// Returning true consumes Back so the activity is not closed by default; the negative
 	    	// button does nothing beyond the dialog's own dismissal.
 	    	case KeyEvent.KEYCODE_BACK:
 	    		 new AlertDialog.Builder (MoreActivity.this)
 	                 .setTitle(R.string.IDS_Out)
 	                 .setPositiveButton(R.string.IDS_Btn_OK, new AlertDialog.OnClickListener(){
 	                     public void onClick(DialogInterface dialog, int which) {
 					
 					        	 android.os.Process.killProcess(android.os.Process.myPid()); 
 	                     }

                 })
                 .setNegativeButton(R.string.IDS_Btn_Quit, new AlertDialog.OnClickListener(){
                     public void onClick(DialogInterface dialog, int which) {
                     }

                 })
                 .show();
 	    		 
 	    		 return true;
 	    	default:
 	    		return super.onKeyDown(keyCode, event);
 	     
 	    }
 	}
	 protected void onResume(){
	    	super.onResume();
	    	if(GlobalUtil.OVSIAlarmConfig)
	    	{
	    		 ActivityList activityList = new ActivityList();
	    		 activityList.put(MoreActivity.this, 0);
	    		 
	    	}
	    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(GlobalUtil.OVSIAlarmConfig)
    	{
			  ActivityList activityList = new ActivityList();
			  activityList.remove(MoreActivity.this);
    	}	
    }

}
