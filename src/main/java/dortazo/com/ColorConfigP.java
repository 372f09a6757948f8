/*
 * Shows five seek bars for one channel's colour settings. When Save is pressed, it packs their
 * positions with EyeProtocolPacker.createColorConfigPack and posts the packet through EyeNetMgr to
 * the source named by the RecordName and ChanIndex extras, then closes.
 */
package dortazo.com;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;

import com.video.h264.EyeProtocolPacker;

import java.io.IOException;

/**
 * Colour settings of one channel (extras "RecordName" and "ChanIndex", 0-based). Save sends the
 * five values as a colour config packet on the recorder's main connection and closes the page.
 */
public class ColorConfigP extends Activity
{
	private SeekBar contrastBar;
	private SeekBar brightnessBar;
	private SeekBar hueBar;
	private SeekBar saturationBar;
	private SeekBar sharpnessBar;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, because Android rejects window
		// features once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		setContentView(R.layout.colorconfig);

		final String RecordName = getIntent().getStringExtra("RecordName");
		// ChanIndex falls back to 0 when the extra is missing.
		final int ChanIndex = getIntent().getIntExtra("ChanIndex", 0);

		contrastBar = (SeekBar)findViewById(R.id.color_contrast);
		brightnessBar = (SeekBar)findViewById(R.id.color_brightness);
		hueBar = (SeekBar)findViewById(R.id.color_hue);
		saturationBar = (SeekBar)findViewById(R.id.color_saturation);
		sharpnessBar = (SeekBar)findViewById(R.id.color_sharpness);

		Button saveButton = (Button)findViewById(R.id.color_save);
		saveButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				EyeNetMgr netMgr = EyeNetMgr.getInstance();
				// When there is no EyeNetMgr instance, nothing is sent, but the page still closes.
				if (netMgr != null) {
					try {
						// Each progress value is cast to byte, so a value above 127 goes out
						// negative; for example, 200 becomes -56. An IOException while packing
						// means nothing is sent.
						byte data[] = EyeProtocolPacker.createColorConfigPack(0, (byte)ChanIndex,
								(byte)contrastBar.getProgress(), (byte)brightnessBar.getProgress(),
								(byte)hueBar.getProgress(), (byte)saturationBar.getProgress(),
								(byte)sharpnessBar.getProgress(), new byte[2], 1);
						netMgr.postSocketWrite(new SourceIdentNet(RecordName, (byte)ChanIndex), data, true);
					} catch (IOException e) {
					}
				}
				finish();
			}
		});
	}
}
