/*
 * Shows the stored fields of one saved device, looked up by the name in the "current" extra, and
 * lets Edit open Settings for that device. onCreate reads the name, wires the Edit button and
 * fills the views through showDevice. onActivityResult takes the name Settings hands back, if any,
 * and calls showDevice again. The field current is the state both paths share, and the screen
 * closes itself when no saved device matches it.
 */
package dortazo.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.video.h264.GlobalUtil;

import syririo.device.EyeDeviceInfo;
import syririo.device.EyeDeviceManager;

/**
 * The saved fields of the device named by the extra "current"; Edit opens Settings for it.
 */
public class InfoActivity extends Activity {
	/**
	 * Record name used for every lookup; replacing it with the name Settings returns keeps this
	 * screen on the same device after a rename.
	 */
	private String current;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, since Android rejects window feature requests once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.info);
		current = getIntent().getStringExtra("current");

		findViewById(R.id.info_edit).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(InfoActivity.this, Settings.class);
				intent.putExtra("comefrom", GlobalUtil.fromInfo);
				intent.putExtra("current", current);
				// Request code 0 is not checked on return; any return, including a cancel,
				// refreshes the views.
				startActivityForResult(intent, 0);
			}
		});
		showDevice();
	}

	/** A device that is no longer saved (renamed or removed) closes this screen. */
	private void showDevice() {
		EyeDeviceInfo info = EyeDeviceManager.getInstance().getDeviceInfo(current);
		if (info == null) {
			finish();
			return;
		}
		((TextView)findViewById(R.id.info_name)).setText(info.getName());
		((TextView)findViewById(R.id.info_host)).setText(info.getHost());
		((TextView)findViewById(R.id.info_port)).setText(Integer.toString(info.getPort()));
		((TextView)findViewById(R.id.info_user)).setText(info.getUser());
		((TextView)findViewById(R.id.info_channels)).setText(Integer.toString(info.getChanTotal()));
		((TextView)findViewById(R.id.info_deviceid)).setText(info.getDeviceInfo());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Settings hands back the record's (new) name when it returns here.
		if (data != null && data.getStringExtra("current") != null)
			current = data.getStringExtra("current");
		// Re-reads the device even when Settings was cancelled, so a device removed there closes
		// this screen too.
		showDevice();
	}
}
