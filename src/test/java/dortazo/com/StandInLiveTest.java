package dortazo.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.SeekBar;

import com.video.h264.EyeProtocolParser;
import com.video.h264.SqlHelper;
import com.video.h264.TLV_V_StreamDataFormat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import standin.StandInRecorder;
import syririo.device.EyeDeviceInfo;
import syririo.device.EyeDeviceManager;

/** The live path (EyeSourceMgr, EyeSourceTransNet, EyeNetMgr) against the stand-in recorder. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StandInLiveTest {

	/**
	 * Started anew for each test with user admin, password 1234 and four channels. The first
	 * argument is 0, and the actual port is read back with getPort.
	 */
	private StandInRecorder recorder;
	/**
	 * Copy-on-write lists, so the callback can add entries while the test thread reads or prints
	 * them.
	 */
	private final List<EyeFrameData> frames = new CopyOnWriteArrayList<EyeFrameData>();
	private final List<String> states = new CopyOnWriteArrayList<String>();
	private final EyeSourceMgr.EyeSourceCallBack listener = new EyeSourceMgr.EyeSourceCallBack() {
		public void onUpdateData(EyeFrameData data) { frames.add(data); }
		// Each state is kept as "state:errCode", the same form wrongPasswordEndsInLoginError
		// builds for its expected error.
		public void onUpdateState(EyeSourceTrans.TransState state, int errCode) { states.add(state + ":" + errCode); }
		public void onGetStreamInfo(EyeProtocolParser.StreamDataFormat format) {}
		public void onGetStreamInfo(TLV_V_StreamDataFormat format) {}
	};
	/**
	 * Set only by request, so tearDown skips the source and device cleanup when a test never asked
	 * for a stream.
	 */
	private SourceIdentNet ident;

	@Before
	public void setUp() throws Exception {
		new File("/data/data/dortazo.com").mkdirs();
		SqlHelper sql = new SqlHelper();
		sql.delete(null);
		sql.close();
		// start() returns the recorder itself, so it can be stored in the same statement.
		recorder = new StandInRecorder(0, "admin", "1234", 4).start();
	}

	@After
	public void tearDown() {
		// The listener passed here must be the same one given to requestSource, so the manager
		// drops this test's subscription.
		if (ident != null) {
			EyeSourceMgr.getInstance().removeSource(ident, listener);
			// Removing the device entry by record name lets a later test create a record with the
			// same name again.
			EyeDeviceManager.getInstance().removeDeviceInfo(ident.getRecordName());
		}
		recorder.stop();
	}

	// Saves a device the way Settings does, then asks for its channel 1 (index 0).
	private void request(String record, String password) {
		EyeDeviceManager mgr = EyeDeviceManager.getInstance();
		// Loads the stored devices before creating one, so saveStore writes alongside any that
		// already exist.
		mgr.loadStoreAll();
		EyeDeviceInfo info = mgr.createDeviceInfo(record);
		info.setUser("admin");
		info.setPassword(password);
		info.setHost("127.0.0.1");
		info.setPort(recorder.getPort());
		info.setChanTotal((byte) 4);
		mgr.saveStore(record);
		// Channel index 0 is the device's channel 1, as the recorder log lines with channel=1
		// show.
		ident = new SourceIdentNet(record, (byte) 0);
		assertTrue(EyeSourceMgr.getInstance().requestSource(ident, listener, OWSP_StreamType.OWSP_STREAM_MAIN,
				OWSP_StreamDataType.OWSP_MIXED_DATA, 0, null));
	}

	// Runs main-looper tasks (the transport's handlers only run there) until done, for at most 30 s.
	private void await(BooleanSupplier done) throws InterruptedException {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		long end = System.currentTimeMillis() + 30000;
		// When the deadline passes, the loop returns without failing, and the assertions that
		// follow report what was missing.
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			if (looper.isIdle()) {
				// Sleeping while idle gives the network threads time to post more work to the
				// looper.
				Thread.sleep(10);
			} else {
				looper.runOneTask();	// the sub-stream parser reposts itself, so idle() would not return
			}
		}
	}

	private Bitmap bitmap() {
		// Looks up the source by the same ident and listener and reads the last decoded picture.
		// The result is null until a frame has been decoded.
		return ((EyeSourceTransNet) EyeSourceMgr.getInstance().searchSource(ident, listener)).getBitmap();
	}

	@Test
	public void channelOnePlaysTheStandInPicture() throws Exception {
		request("standin", "1234");
		// Waits for at least three frames and a decoded bitmap, so the picture is checked after
		// the stream has settled.
		await(() -> frames.size() >= 3 && bitmap() != null);

		assertTrue(recorder.log().toString(), recorder.waitFor("sub connection connection=1 channel=1", 0));
		assertTrue(recorder.waitFor("video start channel=1", 0));
		assertTrue(frames.size() >= 3);
		Bitmap bmp = bitmap();
		assertNotNull(bmp);
		assertEquals(StandInRecorder.WIDTH, bmp.getWidth());
		assertEquals(StandInRecorder.HEIGHT, bmp.getHeight());
		int expected = StandInRecorder.COLOURS[0], actual = bmp.getPixel(StandInRecorder.WIDTH / 2, StandInRecorder.HEIGHT / 4);
		assertTrue(Integer.toHexString(actual), Math.abs(Color.red(actual) - (expected >> 16 & 0xff)) < 24
				&& Math.abs(Color.green(actual) - (expected >> 8 & 0xff)) < 24
				&& Math.abs(Color.blue(actual) - (expected & 0xff)) < 24);
	}

	@Test
	public void colourConfigSaveReachesTheRecorderWhileChannelPlays() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColorConfigP.class)
				.putExtra("RecordName", "standin").putExtra("ChanIndex", 0);
		ColorConfigP page = Robolectric.buildActivity(ColorConfigP.class, intent).setup().get();	// before the stream: setup idles the looper
		request("standin", "1234");
		await(() -> frames.size() >= 1);
		((SeekBar) page.findViewById(R.id.color_brightness)).setProgress(200);
		page.findViewById(R.id.color_save).performClick();
		// ChanIndex 0 reaches the recorder as channel 1. Brightness was moved to 200, and contrast
		// left at its initial value is sent as 128.
		String sent = "colour deviceId=0 channel=1 contrast=128 brightness=200";
		await(() -> recorder.log().toString().contains(sent));

		// Save finishes the page while the stream keeps running.
		assertTrue(page.isFinishing());
		assertTrue(recorder.log().toString(), recorder.waitFor(sent, 0));
	}

	@Test
	public void wrongPasswordEndsInLoginError() throws Exception {
		request("standin-bad", "9999");
		// Built in the same "state:errCode" form used by the listener.
		String err = EyeSourceTrans.TransState.TransStateErr + ":" + EyeSourceTransNet.TransErrCode.EnLoginFailed_PasswdNotValid;
		await(() -> states.contains(err));

		assertTrue(states.toString(), states.contains(err));
		assertTrue(recorder.waitFor("login failed user=admin: wrong password", 0));
		// A failed login must deliver no frames.
		assertTrue(frames.isEmpty());
	}
}
