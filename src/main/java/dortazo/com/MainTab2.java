/*
 * Home screen that wires each button to start one screen. The helper opens captures the target
 * class for each button's click listener. When started with a "current" extra, it also opens that
 * device's InfoActivity at once, on top of the home screen.
 */
package dortazo.com;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Home screen: one button per screen. Started with the extra "current" (Settings does so after an
 * edit) it opens that device's InfoActivity.
 */
public class MainTab2 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.maintab2);

		opens(R.id.home_live, padUiActivity.class);
		opens(R.id.home_list, ListActivity.class);
		opens(R.id.home_local, SysLocalSettingPage.class);
		opens(R.id.home_more, MoreActivity.class);
		opens(R.id.home_about, AboutActivity.class);
		opens(R.id.home_keys, KeySetting.class);
		opens(R.id.home_audio, AudioSetPage.class);
		opens(R.id.home_help, Image.class);

		// Non-null only when the starter put the extra. InfoActivity is started after the buttons
		// are wired, so leaving it with Back lands on a working home screen.
		String current = getIntent().getStringExtra("current");
		if (current != null) {
			Intent intent = new Intent(this, InfoActivity.class);
			intent.putExtra("current", current);
			startActivity(intent);
		}
	}

	/**
	 * screen is final so the anonymous listener can capture it.
	 */
	private void opens(int buttonId, final Class<?> screen) {
		findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(MainTab2.this, screen));
			}
		});
	}
}
