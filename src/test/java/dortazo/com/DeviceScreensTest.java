/*
 * Drives the launcher, home, list, info and Settings activities under Robolectric and checks both
 * the screens they start and what the device table holds afterwards. Each test begins from an
 * emptied table and a cleared EyeDeviceManager singleton, so only the devices it seeds exist.
 * Stored state is read back through a separately built manager, so assertions see what was written
 * rather than what sits in memory.
 */
package dortazo.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.video.h264.GlobalUtil;
import com.video.h264.SqlHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import syririo.device.EyeDeviceInfo;
import syririo.device.EyeDeviceManager;

/** The launcher, the home screen, the device list, device info, and adding / editing a device. */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {

	/** A fresh process: empty table, a device manager that has not loaded yet. */
	@Before
	public void freshStore() throws Exception {
		// Creates the app's data folder before SqlHelper opens the device table.
		new File("/data/data/dortazo.com").mkdirs();
		// Reports external storage as mounted, for code that checks this before using /sdcard,
		// where the snapshot folders live.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SqlHelper sql = new SqlHelper();
		sql.delete(null);
		sql.close();
		Field instance = EyeDeviceManager.class.getDeclaredField("mInstance");
		instance.setAccessible(true);
		// Clearing the static mInstance makes the next getInstance() start from a manager that has
		// not loaded, so no device from an earlier test stays cached.
		instance.set(null, null);
	}

	private static void save(String name, String host, int port, String user, int chanTotal) {
		EyeDeviceManager mgr = EyeDeviceManager.getInstance();
		mgr.loadStoreAll();
		EyeDeviceInfo info = mgr.createDeviceInfo(name);
		info.setHost(host);
		info.setPort(port);
		info.setUser(user);
		info.setChanTotal((byte)chanTotal);
		mgr.saveStore(name);
	}

	private static EyeDeviceManager reload() {
		// Built directly rather than through getInstance(), so it reflects only what reached the
		// table.
		EyeDeviceManager mgr = new EyeDeviceManager();
		mgr.loadStoreAll();
		return mgr;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Fills Settings' fields, picks the channel entry and presses save. */
	private static Settings saveWith(Intent start, String name, String server, String port, String user, int chanEntry) {
		Settings settings = Robolectric.buildActivity(Settings.class, start).setup().visible().get();
		((EditText)settings.findViewById(R.id.record_name)).setText(name);
		((EditText)settings.findViewById(R.id.set_server)).setText(server);
		((EditText)settings.findViewById(R.id.set_port)).setText(port);
		((EditText)settings.findViewById(R.id.set_username)).setText(user);
		((Spinner)settings.findViewById(R.id.set_chanCount)).setSelection(chanEntry);
		// Runs pending main-looper tasks so the spinner's selection has been delivered before save
		// is pressed.
		idle();
		settings.findViewById(R.id.save_dele).performClick();
		// Runs what the save click posted before the caller checks the toast, the finish state and
		// the store.
		idle();
		return settings;
	}

	private static Intent next(Activity from, Class<?> expected) {
		// Takes the oldest unread started intent off the shadow's queue, so successive calls check
		// screens in start order; with none started, getComponent fails on null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void launcherLoadsDevicesAndLocalSettingsThenOpensHome() {
		SqlHelper sql = new SqlHelper();
		sql.insert("dvr", "admin", "", "127.0.0.1", 34567, 0, 4, 0, 0, "", 0, 0);
		sql.close();
		RuntimeEnvironment.getApplication().getSharedPreferences("sharefile", Context.MODE_PRIVATE).edit()
				.putInt(EditorKey.CONFIPTZ, 7).putInt(EditorKey.CONFIVIEWNAMBER, 4)
				.putInt(EditorKey.CONFIVIDEOSIZE, 500).putInt(EditorKey.CONFIVIDEOTIME, 10)
				.putBoolean(EditorKey.AUTOCONNECT, true).commit();

		LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
		// LoadActivity must open MainTab2 and finish, having loaded the device and copied each
		// saved preference into the GlobalUtil fields checked below.
		next(load, MainTab2.class);
		assertTrue(load.isFinishing());
		assertEquals(34567, EyeDeviceManager.getInstance().getDeviceInfo("dvr").getPort());
		assertEquals(7, GlobalUtil.PTZstep);
		assertEquals(4, GlobalUtil.viewNumber);
		assertEquals(500, GlobalUtil.videoSize);
		assertEquals(10, GlobalUtil.videoTime);
		assertTrue(GlobalUtil.autoConnect);
	}

	@Test
	public void homeButtonsOpenTheirScreensAndCurrentOpensInfo() {
		MainTab2 home = Robolectric.buildActivity(MainTab2.class).setup().get();
		assertNull(shadowOf(home).getNextStartedActivity());
		int[] buttons = { R.id.home_live, R.id.home_list, R.id.home_local, R.id.home_more,
				R.id.home_about, R.id.home_keys, R.id.home_audio, R.id.home_help };
		Class<?>[] screens = { padUiActivity.class, ListActivity.class, SysLocalSettingPage.class,
				MoreActivity.class, AboutActivity.class, KeySetting.class, AudioSetPage.class, Image.class };
		// buttons and screens are parallel arrays: button i must start screens[i], and each intent
		// is taken off the queue before the next click.
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			next(home, screens[i]);
		}

		Intent edited = new Intent(RuntimeEnvironment.getApplication(), MainTab2.class).putExtra("current", "dvr");
		// With "current" set, home goes on to InfoActivity at once and hands the same name on.
		home = Robolectric.buildActivity(MainTab2.class, edited).setup().get();
		assertEquals("dvr", next(home, InfoActivity.class).getStringExtra("current"));
	}

	@Test
	public void addFromListSavesDeviceAndListShowsIt() {
		EyeDeviceManager.getInstance().loadStoreAll();
		ListActivity list = Robolectric.buildActivity(ListActivity.class).setup().get();
		list.findViewById(R.id.list_add).performClick();
		Intent add = next(list, Settings.class);
		assertEquals(GlobalUtil.fromList, add.getIntExtra("comefrom", 0));

		Settings settings = saveWith(add, "dvr", "127.0.0.1", "34567", "admin", 1);
		assertEquals(settings.getString(R.string.IDS_SAVE_RECORD), ShadowToast.getTextOfLatestToast());
		assertTrue(settings.isFinishing());
		EyeDeviceInfo saved = reload().getDeviceInfo("dvr");
		assertEquals("127.0.0.1", saved.getHost());
		assertEquals(34567, saved.getPort());
		assertEquals("admin", saved.getUser());
		// Spinner entry 1 is stored as 4 channels.
		assertEquals(4, saved.getChanTotal());

		// Delivers Settings' result code and intent to the list for its add request, after which
		// the list must show the saved device.
		shadowOf(list).receiveResult(add, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
		ListView devices = (ListView)list.findViewById(R.id.list_devices);
		assertEquals(1, devices.getAdapter().getCount());
		// Each row's g_text is the name followed by the host in brackets.
		assertEquals("dvr[127.0.0.1]", ((Map<?, ?>)devices.getAdapter().getItem(0)).get("g_text"));
		devices.performItemClick(null, 0, 0);
		assertEquals("dvr", next(list, InfoActivity.class).getStringExtra("current"));
	}

	@Test
	public void badFieldsGiveTheirToastAndSaveNothing() {
		save("dvr", "192.0.2.1", 34567, "admin", 4);
		Intent add = new Intent(RuntimeEnvironment.getApplication(), Settings.class).putExtra("comefrom", GlobalUtil.fromList);
		// In order: a name already taken, an empty name, an empty server, and port 65536, one
		// above the largest TCP port; toasts[i] is the message case i must raise.
		String[][] cases = {
				{ "dvr", "127.0.0.1", "34567" },
				{ "", "127.0.0.1", "34567" },
				{ "other", "", "34567" },
				{ "other", "127.0.0.1", "65536" } };
		int[] toasts = { R.string.jilucfu, R.string.IDS_Error_RecordNameNull, R.string.servernull, R.string.portError };
		for (int i = 0; i < cases.length; i++) {
			Settings settings = saveWith(add, cases[i][0], cases[i][1], cases[i][2], "admin", 0);
			assertEquals(settings.getString(toasts[i]), ShadowToast.getTextOfLatestToast());
			// A rejected save keeps Settings open, and the reloaded store still holds only the
			// seeded device with its host, so the duplicate name did not overwrite it.
			assertFalse(settings.isFinishing());
			EyeDeviceManager mgr = reload();
			assertEquals(1, mgr.size());
			assertEquals("192.0.2.1", mgr.getDeviceInfo("dvr").getHost());
		}
	}

	@Test
	public void editFromInfoRenamesDeviceAndMovesItsSnapshots() {
		save("old", "127.0.0.1", 34567, "admin", 4);
		File oldImages = new File("/sdcard/ImageSave/old");
		File newImages = new File("/sdcard/ImageSave/new");
		// Removes a leftover target folder so the isDirectory check below proves the move.
		newImages.delete();
		oldImages.mkdirs();
		try {
			Intent show = new Intent(RuntimeEnvironment.getApplication(), InfoActivity.class).putExtra("current", "old");
			InfoActivity info = Robolectric.buildActivity(InfoActivity.class, show).setup().get();
			assertEquals("127.0.0.1", ((TextView)info.findViewById(R.id.info_host)).getText().toString());
			assertEquals("4", ((TextView)info.findViewById(R.id.info_channels)).getText().toString());
			info.findViewById(R.id.info_edit).performClick();
			Intent edit = next(info, Settings.class);
			assertEquals(GlobalUtil.fromInfo, edit.getIntExtra("comefrom", 0));
			assertEquals("old", edit.getStringExtra("current"));

			Settings settings = saveWith(edit, "new", "127.0.0.1", "34567", "admin", 1);
			assertEquals("new", next(settings, MainTab2.class).getStringExtra("current"));
			EyeDeviceManager mgr = reload();
			assertNull(mgr.getDeviceInfo("old"));
			assertEquals(34567, mgr.getDeviceInfo("new").getPort());
			assertTrue(newImages.isDirectory());
			// The rename replaces the old record and moves the snapshot folder under
			// /sdcard/ImageSave from old to new.
			assertFalse(oldImages.exists());
		} finally {
			// Runs even when an assertion fails, since these folders are not touched by the
			// per-test table reset.
			oldImages.delete();
			newImages.delete();
		}
	}
}
