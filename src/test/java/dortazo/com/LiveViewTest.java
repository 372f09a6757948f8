package dortazo.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.video.h264.GlobalUtil;
import com.video.h264.SqlHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInRecorder;
import syririo.device.EyeDeviceInfo;
import syririo.device.EyeDeviceManager;

/**
 * The live view (padUiActivity, EyePadView, EyeVideoView, RecordDialog) against the stand-in
 * recorder on loopback: the device dialog, view modes, PTZ, channel switching, capture, recording,
 * close and replay, audio, restore after an abnormal exit, push start, back key and help.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveViewTest {

	private static final int[] TILES = {R.id.p2p_suf1, R.id.p2p_suf2, R.id.p2p_suf3, R.id.p2p_suf4,
			R.id.p2p_suf5, R.id.p2p_suf6, R.id.p2p_suf7, R.id.p2p_suf8, R.id.p2p_suf9};
	private static int devices = 0;

	private StandInRecorder dvr;
	private String record;
	private ActivityController<padUiActivity> controller;
	private padUiActivity act;

	@Before
	public void setUp() throws Exception {
		new File("/data/data/dortazo.com").mkdirs();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		GlobalUtil.viewNumber = 4;
		GlobalUtil.videoSize = 100;
		GlobalUtil.videoTime = 3;
		dvr = new StandInRecorder(0, "admin", "1234", 4).start();
		// A device store holding only the stand-in, under a new name so no connection of an earlier
		// test is taken for it.
		SqlHelper sql = new SqlHelper();
		sql.delete(null);
		sql.close();
		Field instance = EyeDeviceManager.class.getDeclaredField("mInstance");
		instance.setAccessible(true);
		instance.set(null, null);
		record = "dvr" + (++devices);
		EyeDeviceManager mgr = EyeDeviceManager.getInstance();
		mgr.loadStoreAll();
		EyeDeviceInfo info = mgr.createDeviceInfo(record);
		info.setHost("127.0.0.1");
		info.setPort(dvr.getPort());
		info.setUser("admin");
		info.setPassword("1234");
		info.setChanTotal((byte) 4);	// version 0, as Settings saves it
		mgr.saveStore(record);
		clear(record);
	}

	@After
	public void tearDown() {
		if (controller != null && !act.isDestroyed())
			controller.pause().stop().destroy();
		dvr.stop();
	}

	private padUiActivity start() {
		controller = Robolectric.buildActivity(padUiActivity.class).setup();
		act = controller.get();
		return act;
	}

	/**
	 * For a start that plays at once: not made visible, since visible() idles the main looper
	 * without bound and a playing stream keeps it busy.
	 */
	private padUiActivity startPlaying(Intent intent) {
		controller = Robolectric.buildActivity(padUiActivity.class, intent).create().start().postCreate(null).resume();
		act = controller.get();
		return act;
	}

	/**
	 * Runs the main looper's tasks that are due, at most 1000: the transport parses its stream by
	 * posting itself again at once, so the looper is never idle while video plays.
	 */
	private static void idle() {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		for (int i = 0; i < 1000 && !looper.isIdle(); i++)
			looper.runOneTask();
	}

	/** Idles the main looper (its clock following real time) until cond holds, for at most 20 s. */
	private static void waitFor(String what, BooleanSupplier cond) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		for (int i = 0; i < 2000 && !cond.getAsBoolean() && System.currentTimeMillis() < end; i++) {
			idle();
			Thread.sleep(10);
			ShadowSystemClock.advanceBy(Duration.ofMillis(10));
		}
		assertTrue(what, cond.getAsBoolean());
	}

	private EyeVideoView tile(int i) {
		return (EyeVideoView) act.findViewById(TILES[i]);
	}

	private static void touch(View v, int action) {
		MotionEvent e = MotionEvent.obtain(0, 0, action, 1, 1, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
		idle();
	}

	private void press(int id) {
		View button = act.findViewById(id);
		touch(button, MotionEvent.ACTION_DOWN);
		touch(button, MotionEvent.ACTION_UP);
	}

	/** Taps the focused, idle tile i: the dialog opens with the saved devices; picks ours. */
	private RecordDialog openDialogOnDevice(int i) {
		touch(tile(i), MotionEvent.ACTION_UP);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof RecordDialog);
		assertTrue(dialog.isShowing());
		ListView list = (ListView) dialog.findViewById(R.id.record_list);
		assertEquals(record + "[127.0.0.1]", list.getAdapter().getItem(0));
		list.performItemClick(null, 0, 0);
		return (RecordDialog) dialog;
	}

	/** Plays channel (from 1) in the focused idle tile i through the dialog. */
	private void play(int i, int channel) throws InterruptedException {
		RecordDialog dialog = openDialogOnDevice(i);
		ListView list = (ListView) dialog.findViewById(R.id.record_list);
		list.performItemClick(null, channel - 1, channel - 1);
		idle();
		assertFalse(dialog.isShowing());
		waitForChannel(i, channel);
	}

	/** "All" from the first tile's channel list: channel i + 1 in tile i. */
	private void playAll() throws InterruptedException {
		openDialogOnDevice(0).findViewById(R.id.record_all).performClick();
		for (int i = 0; i < 4; i++)
			waitForChannel(i, i + 1);
	}

	/** The tile's picture has the stand-in's colour for channel (away from its moving bar). */
	private boolean shows(int i, int channel) {
		Bitmap b = tile(i).getBitmap();
		return b != null && near(StandInRecorder.COLOURS[channel - 1], b.getPixel(b.getWidth() / 2, b.getHeight() / 4));
	}

	private static boolean near(int rgb, int pixel) {
		return Math.abs(Color.red(rgb) - Color.red(pixel)) < 40 && Math.abs(Color.green(rgb) - Color.green(pixel)) < 40
				&& Math.abs(Color.blue(rgb) - Color.blue(pixel)) < 40;
	}

	private void waitForChannel(int i, int channel) throws InterruptedException {
		waitFor("tile " + i + " shows channel " + channel, () -> shows(i, channel));
	}

	/** Whether button id shows the drawable rid (the placeholders differ in colour). */
	private boolean looks(int id, int rid) {
		Bitmap shown = ((BitmapDrawable) act.findViewById(id).getBackground()).getBitmap();
		Bitmap wanted = ((BitmapDrawable) act.getResources().getDrawable(rid)).getBitmap();
		return shown.getPixel(24, 24) == wanted.getPixel(24, 24);
	}

	/** Removes a device name's snapshot and video folders, which outlive a run. */
	private static void clear(String name) {
		for (String kind : new String[] {"ImageSave", "VideoSave"}) {
			File folder = new File("/sdcard/" + kind + "/" + name);
			File[] list = folder.listFiles();
			for (int i = 0; list != null && i < list.length; i++)
				list[i].delete();
			folder.delete();
		}
	}

	private File[] files(String kind) {
		File[] list = new File("/sdcard/" + kind + "/" + record).listFiles();
		return list == null ? new File[0] : list;
	}

	@Test
	public void idleTileOpensDialogChannelPlaysAndAllFillsTheTiles() throws Exception {
		start();
		// Back in the channel list: the device list again
		RecordDialog first = openDialogOnDevice(0);
		first.findViewById(R.id.record_back).performClick();
		idle();
		assertFalse(first.isShowing());
		assertTrue(ShadowDialog.getLatestDialog() != first);
		play(0, 3);
		assertTrue(tile(0).isRunning());
		assertTrue(dvr.waitFor("login ok user=admin", 1000));
		assertTrue(dvr.waitFor("video start channel=3", 1000));

		// "All" from the channel list of another tile: the device's four channels in the four tiles
		touch(tile(1), MotionEvent.ACTION_UP);	// focus
		RecordDialog dialog = openDialogOnDevice(1);
		assertEquals(4, ((ListView) dialog.findViewById(R.id.record_list)).getAdapter().getCount());
		dialog.findViewById(R.id.record_all).performClick();
		for (int i = 0; i < 4; i++)
			waitForChannel(i, i + 1);
		assertNull(tile(4).getIndet());
	}

	@Test
	public void viewModesAndFocus() throws Exception {
		start();
		View tile1 = act.findViewById(R.id.blog_myinfo_llAttention1);
		View tile2 = act.findViewById(R.id.blog_myinfo_llAttention2);
		View tile5 = act.findViewById(R.id.blog_myinfo_llAttention5);
		assertEquals(View.VISIBLE, tile2.getVisibility());
		assertEquals(View.GONE, tile5.getVisibility());
		assertEquals(View.GONE, act.findViewById(R.id.hlayout3).getVisibility());
		int fourHeight = tile(0).getHeight();
		assertTrue(fourHeight > 0);
		assertTrue(Math.abs(fourHeight - tile(2).getHeight()) <= 1);	// a 2x2 grid

		play(0, 1);
		assertTrue(looks(R.id.closevideo, R.drawable.play_btn));
		// a tap on the playing focused tile: single view, its tile as wide as the area; again: back
		// to four
		touch(tile(0), MotionEvent.ACTION_UP);
		assertEquals(View.GONE, tile2.getVisibility());
		assertEquals(View.VISIBLE, tile1.getVisibility());
		waitFor("single view's tile spans the area", () -> tile(0).getHeight() > fourHeight
				&& tile1.getWidth() == ((View) tile1.getParent()).getWidth());
		touch(tile(0), MotionEvent.ACTION_DOWN);
		touch(tile(0), MotionEvent.ACTION_UP);
		assertEquals(View.VISIBLE, tile2.getVisibility());
		// the full button and Picture_switching do the same
		press(R.id.btn_linear_full2);
		assertEquals(View.GONE, tile2.getVisibility());
		press(R.id.Picture_switching);
		assertEquals(View.VISIBLE, tile2.getVisibility());

		// another tile takes the focus; the buttons follow the focused tile
		touch(tile(1), MotionEvent.ACTION_UP);
		assertTrue(tile2.getBackground() instanceof BitmapDrawable);
		assertEquals(((BitmapDrawable) act.getResources().getDrawable(R.drawable.fourview_1)).getBitmap().getPixel(24, 24),
				((BitmapDrawable) tile2.getBackground()).getBitmap().getPixel(24, 24));
		assertTrue(looks(R.id.closevideo, R.drawable.btn_close_video));
		touch(tile(0), MotionEvent.ACTION_UP);
		assertTrue(looks(R.id.closevideo, R.drawable.play_btn));
	}

	@Test
	public void ptzPressMovesAndReleaseStops() throws Exception {
		start();
		play(0, 2);
		View left = act.findViewById(R.id.btn_control_left);
		// the packet goes out from the network thread, with the main looper not run
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
		left.dispatchTouchEvent(down);
		assertTrue(dvr.waitFor("ptz channel=1 command=2 left arg=0 speed=" + GlobalUtil.PTZstep, 3000));
		idle();
		assertFalse(dvr.log().toString().contains("ptz channel=1 command=0"));
		touch(left, MotionEvent.ACTION_UP);
		assertTrue(dvr.waitFor("ptz channel=1 command=0 stop", 3000));
		touch(act.findViewById(R.id.btn_control_zoomadd), MotionEvent.ACTION_DOWN);
		assertTrue(dvr.waitFor("zoom+", 3000));
	}

	@Test
	public void nextChannelAndGroupButtonsSwitchTheTile() throws Exception {
		start();
		playAll();
		touch(tile(2), MotionEvent.ACTION_UP);	// focus the third tile, channel 3
		press(R.id.ConnectButtonfour);	// the switching panel
		assertEquals(View.VISIBLE, act.findViewById(R.id.Switching).getVisibility());
		press(R.id.Switching_channel);
		assertTrue(dvr.waitFor("channel switch 3 -> 4", 3000));
		waitForChannel(2, 4);
		assertTrue(shows(1, 2));	// the other tiles keep their channels

		// no switch reply on DVRIP: the tile still names channel 3, so replay it first
		press(R.id.closevideo);
		press(R.id.closevideo);
		waitForChannel(2, 3);
		press(R.id.btn_number_1);	// group 0, first channel
		assertTrue(dvr.waitFor("channel switch 3 -> 1", 3000));
		waitForChannel(2, 1);
	}

	@Test
	public void captureSavesTheFocusedPicture() throws Exception {
		start();
		play(0, 3);
		press(R.id.btn_linear_capture2);
		File[] images = files("ImageSave");
		assertEquals(1, images.length);
		assertTrue(images[0].getName().endsWith(".jpg"));
		byte[] jpeg = java.nio.file.Files.readAllBytes(images[0].toPath());
		Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
		assertTrue(near(StandInRecorder.COLOURS[2], saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 4)));

		// renaming the device in Settings takes its snapshots along
		String renamed = record + "-renamed";
		clear(renamed);
		Intent edit = new Intent(RuntimeEnvironment.getApplication(), Settings.class)
				.putExtra("comefrom", GlobalUtil.fromInfo).putExtra("current", record);
		Settings settings = Robolectric.buildActivity(Settings.class, edit).create().start().postCreate(null).resume().get();
		((EditText) settings.findViewById(R.id.record_name)).setText(renamed);
		settings.findViewById(R.id.save_dele).performClick();
		assertTrue(settings.isFinishing());
		File[] moved = new File("/sdcard/ImageSave/" + renamed).listFiles();
		clear(renamed);
		assertEquals(images[0].getName(), moved[0].getName());
	}

	@Test
	public void recordWritesFramesUntilPressedAgainOrTheLimit() throws Exception {
		start();
		play(0, 1);
		View marker = act.findViewById(R.id.Luxiangyi);
		press(R.id.record_button);
		assertTrue(tile(0).isSavingVideo());
		assertEquals(View.VISIBLE, marker.getVisibility());
		waitFor("frames written", () -> files("VideoSave").length == 1 && files("VideoSave")[0].length() > 0);
		press(R.id.record_button);
		assertFalse(tile(0).isSavingVideo());
		assertEquals(View.GONE, marker.getVisibility());
		byte[] head = new byte[4];
		try (FileInputStream in = new FileInputStream(files("VideoSave")[0])) {
			assertEquals(4, in.read(head));
		}
		assertEquals(1, head[3]);	// an Annex-B start code: the raw H.264 frames

		// with the size limit reached at the first frame, the recording ends by itself
		GlobalUtil.videoSize = 0;
		press(R.id.record_button);
		assertTrue(tile(0).isSavingVideo());
		waitFor("recording ended at its limit", () -> !tile(0).isSavingVideo());
		idle();
		assertEquals(View.GONE, marker.getVisibility());
		assertEquals(2, files("VideoSave").length);
		assertTrue(tile(0).isRunning());
	}

	@Test
	public void closeStopsTheFocusedTileAndPressingAgainReplaysIt() throws Exception {
		start();
		play(0, 2);
		press(R.id.closevideo);
		assertFalse(tile(0).isRunning());
		assertNull(tile(0).getBitmap());
		assertEquals(1, tile(0).getIndet().getChanIndex());
		assertTrue(looks(R.id.closevideo, R.drawable.btn_close_video));
		press(R.id.closevideo);
		assertTrue(tile(0).isRunning());
		waitForChannel(0, 2);
		assertTrue(looks(R.id.closevideo, R.drawable.play_btn));
	}

	@Test
	public void audioNeedsAnAudioStreamAndTalkIsHidden() throws Exception {
		start();
		assertEquals(View.GONE, act.findViewById(R.id.back3).getVisibility());
		play(0, 1);
		press(R.id.live_voise);
		assertFalse(tile(0).getAudio());	// the stand-in sends video only
		// the landscape sound button only opens its panel
		press(R.id.Voise_btn);
		assertEquals(View.VISIBLE, act.findViewById(R.id.voiseLayout).getVisibility());
		assertTrue(tile(0).isRunning());
	}

	@Test
	public void abnormalExitReplaysTheSavedSlotsWithItsToast() throws Exception {
		start();
		playAll();
		controller.pause().stop().destroy();	// saves the slots

		startPlaying(new Intent(RuntimeEnvironment.getApplication(), padUiActivity.class).putExtra("normaExit", false));
		assertEquals(act.getString(R.string.decode_error), ShadowToast.getTextOfLatestToast());
		for (int i = 0; i < 4; i++)	// each slot in its own tile
			waitForChannel(i, i + 1);
	}

	@Test
	public void pushStartPlaysTheNamedChannel() throws Exception {
		startPlaying(new Intent(RuntimeEnvironment.getApplication(), padUiActivity.class)
				.putExtra("comefrom", GlobalUtil.fromPushServer).putExtra("recordName", record).putExtra("channelId", "3"));
		waitForChannel(0, 4);
	}

	@Test
	public void backLeavesAtOnceWhenIdleAndAsksWhilePlaying() throws Exception {
		start();
		assertTrue(act.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(act.isFinishing());
		controller.pause().stop().destroy();

		start();
		play(0, 1);
		act.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(act.isFinishing());
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(act.getString(R.string.exit_video), shadowOf(ask).getTitle().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(act.isFinishing());
	}

	@Test
	public void helpOpensAbout() {
		start();
		act.findViewById(R.id.btn_linear_help).performClick();
		Intent next = shadowOf(act).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());
	}
}
