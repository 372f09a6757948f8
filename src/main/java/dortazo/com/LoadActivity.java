package dortazo.com;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.video.h264.GlobalUtil;

import syririo.device.EyeDeviceManager;

/**
 * Launcher: loads the saved devices and the local settings SysLocalSettingPage saved, then opens
 * the home screen and leaves.
 */
public class LoadActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EyeDeviceManager.getInstance().loadStoreAll();

		// Same keys and defaults as SysLocalSettingPage, so the values in force are the ones it shows.
		SharedPreferences prefs = getSharedPreferences("sharefile", MODE_PRIVATE);
		GlobalUtil.PTZstep = prefs.getInt(EditorKey.CONFIPTZ, 4);
		GlobalUtil.viewNumber = prefs.getInt(EditorKey.CONFIVIEWNAMBER, 1);
		GlobalUtil.videoSize = prefs.getInt(EditorKey.CONFIVIDEOSIZE, 100);
		GlobalUtil.videoTime = prefs.getInt(EditorKey.CONFIVIDEOTIME, 3);
		GlobalUtil.autoConnect = prefs.getBoolean(EditorKey.AUTOCONNECT, false);

		startActivity(new Intent(this, MainTab2.class));
		finish();
	}
}
