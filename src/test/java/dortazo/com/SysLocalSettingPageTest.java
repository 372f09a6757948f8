/*
 * Tests the local settings page. A save writes its values both to the "sharefile" preferences and
 * to the GlobalUtil statics, and a reopened page shows them again. Toggling the alarm switch and
 * saving sends PushService a start and later a stop. GlobalUtil's four values are captured when
 * the test instance is built and restored after each test, so changes made here do not leak into
 * other tests. Each page is opened with the main looper idled, so its posted setup work has run
 * before the test reads its views.
 */
package dortazo.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.video.h264.GlobalUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SysLocalSettingPageTest {

	/**
	 * JUnit builds a new instance for each test, so these values are read fresh before every test
	 * and then restored by restoreGlobals.
	 */
	private final int ptz = GlobalUtil.PTZstep, views = GlobalUtil.viewNumber,
			size = GlobalUtil.videoSize, time = GlobalUtil.videoTime;

	@After
	public void restoreGlobals() {
		GlobalUtil.PTZstep = ptz;
		GlobalUtil.viewNumber = views;
		GlobalUtil.videoSize = size;
		GlobalUtil.videoTime = time;
	}

	private static SysLocalSettingPage open() {
		SysLocalSettingPage page = Robolectric.buildActivity(SysLocalSettingPage.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return page;
	}

	/**
	 * Drives the view with a down/up touch pair at (1, 1), 50 ms apart, instead of performClick.
	 * The looper is then idled so that any posted handling runs.
	 */
	private static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("sharefile", 0);
	}

	@Test
	public void saveWritesPrefsAndGlobalsAndAReopenedPageShowsThem() {
		SysLocalSettingPage page = open();
		// The PTZ label shows one more than the seek bar's progress: progress 5 is saved and shown
		// as 6.
		assertEquals("4", ((TextView) page.findViewById(R.id.ptztext)).getText().toString());
		assertTrue(((RadioButton) page.findViewById(R.id.oneview)).isChecked());

		((SeekBar) page.findViewById(R.id.ptzseekbar)).setProgress(5);
		page.findViewById(R.id.fourview).performClick();
		((Spinner) page.findViewById(R.id.video_size)).setSelection(3);
		((Spinner) page.findViewById(R.id.video_times)).setSelection(2);
		// Idled so the spinner selections are delivered before save reads the page.
		shadowOf(Looper.getMainLooper()).idle();
		page.findViewById(R.id.saveconfiButton).performClick();

		assertEquals(6, prefs().getInt(EditorKey.CONFIPTZ, 0));
		assertEquals(4, prefs().getInt(EditorKey.CONFIVIEWNAMBER, 0));
		// Size spinner position 3 is stored as 500, and time spinner position 2 as 10.
		assertEquals(500, prefs().getInt(EditorKey.CONFIVIDEOSIZE, 0));
		assertEquals(10, prefs().getInt(EditorKey.CONFIVIDEOTIME, 0));
		assertEquals(6, GlobalUtil.PTZstep);
		assertEquals(4, GlobalUtil.viewNumber);
		assertEquals(500, GlobalUtil.videoSize);
		assertEquals(10, GlobalUtil.videoTime);
		assertEquals(page.getString(R.string.localsavesucc), ShadowToast.getTextOfLatestToast());
		assertTrue(page.isFinishing());
		// unchanged alarm switch: the push service is not touched
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

		SysLocalSettingPage again = open();
		assertEquals(5, ((SeekBar) again.findViewById(R.id.ptzseekbar)).getProgress());
		assertEquals("6", ((TextView) again.findViewById(R.id.ptztext)).getText().toString());
		assertTrue(((RadioButton) again.findViewById(R.id.fourview)).isChecked());
		assertEquals(3, ((Spinner) again.findViewById(R.id.video_size)).getSelectedItemPosition());
		assertEquals(2, ((Spinner) again.findViewById(R.id.video_times)).getSelectedItemPosition());
		// Both of these rows stay hidden after reopening.
		assertEquals(View.GONE, again.findViewById(R.id.lx_push).getVisibility());
		assertEquals(View.GONE, again.findViewById(R.id.lx_autoconnect).getVisibility());
	}

	@Test
	public void alarmSwitchTapStartsThenStopsThePushService() {
		SysLocalSettingPage page = open();
		tap(page.findViewById(R.id.slipButton2));
		page.findViewById(R.id.saveconfiButton).performClick();
		// The first tap turns the switch on, and save sends an intent to PushService. Running that
		// intent through the service sets isStarted in the same preferences.
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(PushService.class.getName(), start.getComponent().getClassName());
		Robolectric.buildService(PushService.class, start).create().startCommand(0, 1);
		assertTrue(prefs().getBoolean("isStarted", false));

		// the reopened page shows the switch on; a tap turns it off and save stops the service
		page = open();
		tap(page.findViewById(R.id.slipButton2));
		page.findViewById(R.id.saveconfiButton).performClick();
		// The second save also goes through startService, and the service stops itself when it
		// gets this intent.
		Intent stop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		ServiceController<PushService> service =
				Robolectric.buildService(PushService.class, stop).create().startCommand(0, 1);
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
		// isStarted is cleared by the time the service has been destroyed, so the preference is
		// read after destroy.
		service.destroy();
		assertFalse(prefs().getBoolean("isStarted", true));
	}
}
