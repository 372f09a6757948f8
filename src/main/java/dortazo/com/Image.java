/*
 * Full-screen activity that shows the bundled about.html page in a WebView with JavaScript on and
 * exposes itself to page scripts as "javatojs". When GlobalUtil.OVSIAlarmConfig is set, it adds
 * itself to ActivityList on every resume and removes itself on destroy.
 */
package dortazo.com;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import com.video.h264.GlobalUtil;

public class Image extends Activity{
	WebView webview=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	// Window features must be requested before setContentView, which Android enforces by
    	// throwing otherwise.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
    	setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN); 
        setContentView(R.layout.image);
    	webview=(WebView) this.findViewById(R.id.webview);
 
		webview.getSettings().setJavaScriptEnabled(true);
		webview.addJavascriptInterface(this, "javatojs");
		webview.loadUrl("file:///android_asset/about.html");

    }
    protected void onResume() {
		super.onResume();
		// Registration repeats on each resume, so put is called again every time the activity
		// returns to the front.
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
