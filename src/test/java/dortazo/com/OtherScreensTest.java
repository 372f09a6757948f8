/*
 * Checks screens outside the live view under Robolectric: the notice on MoreActivity moves and the
 * back key asks before leaving, the about, key, audio and help pages build their content, and the
 * colour row of ConfigActivity hands its record and channel to ColorConfigP. Each test builds its
 * activities with setup() and then drives them through views, key events or shadows. Only the
 * first test needs native graphics, because it compares drawn pixels.
 */
package dortazo.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

	/**
	 * Draws the view into a bitmap the size of its current layout. The view must already have a
	 * non-zero width and height, because Bitmap.createBitmap rejects a zero size.
	 */
	private static Bitmap frame(View v) {
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		return b;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void moreScrollsItsNoticeAndBackAsksBeforeExit() {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		View notice = more.findViewById(R.id.TextViewNotice);
		assertTrue(notice.getWidth() > 0 && notice.getHeight() > 0);
		// Drawing a hundred frames first lets the scrolling text advance past its start before two
		// frames are compared.
		for (int i = 0; i < 100; i++) {
			frame(notice);
		}
		Bitmap a = frame(notice);
		Bitmap b = frame(notice);
		// Two frames drawn back to back must differ, which shows the notice is moving, and a frame
		// must differ from a fresh empty bitmap, which shows the notice draws something.
		assertFalse(a.sameAs(b));
		assertFalse(a.sameAs(Bitmap.createBitmap(a.getWidth(), a.getHeight(), Bitmap.Config.ARGB_8888)));

		// Back is consumed (onKeyDown returns true) and opens a dialog titled IDS_Out instead of
		// finishing the activity.
		assertTrue(more.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(more.getString(R.string.IDS_Out), shadowOf(dialog).getTitle().toString());
		assertFalse(more.isFinishing());
	}

	@Test
	public void aboutKeysAudioAndHelpOpen() throws Exception {
		// Each of the three pages must have placed at least one child under the content root,
		// which shows its layout was set during setup.
		for (Class<? extends Activity> c : new Class[] {AboutActivity.class, KeySetting.class, AudioSetPage.class}) {
			Activity a = Robolectric.buildActivity(c).setup().get();
			assertTrue(((ViewGroup) a.findViewById(android.R.id.content)).getChildCount() > 0);
		}
		Image help = Robolectric.buildActivity(Image.class).setup().get();
		WebView web = help.findViewById(R.id.webview);
		// The help page loads about.html from the assets into its WebView, and the asset itself
		// must be present and hold a body tag.
		assertEquals("file:///android_asset/about.html", shadowOf(web).getLastLoadedUrl());
		try (InputStream in = help.getAssets().open("about.html")) {
			assertTrue(new String(in.readAllBytes(), "UTF-8").contains("<body>"));
		}
	}

	@Test
	public void colourRowOpensColorConfigForTheChannel() {
		// Record "dvr1" and channel index 2 go in as extras, so the next intent can be checked to
		// carry them onward.
		Intent start = new Intent().putExtra("RecordName", "dvr1").putExtra("ChanIndex", 2);
		ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class, start).setup().get();
		config.findViewById(R.id.colorrelativeLayout1).performClick();
		Intent next = shadowOf(config).getNextStartedActivity();
		assertEquals(ColorConfigP.class.getName(), next.getComponent().getClassName());
		assertEquals("dvr1", next.getStringExtra("RecordName"));
		// The default here is 0, so reading 2 proves the extra was forwarded and not just
		// defaulted.
		assertEquals(2, next.getIntExtra("ChanIndex", 0));
		ColorConfigP colour = Robolectric.buildActivity(ColorConfigP.class, next).setup().get();
		colour.findViewById(R.id.color_save).performClick();
		assertTrue(colour.isFinishing());
	}
}
