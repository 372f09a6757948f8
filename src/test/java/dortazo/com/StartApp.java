package dortazo.com;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import standin.StandInRecorder;
import syririo.device.EyeDeviceInfo;
import syririo.device.EyeDeviceManager;

/**
 * The start command (README, "Start"): does the host's part, then starts the app from its launcher
 * with the stand-in recorder saved as a device, and writes what shows to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// What an installed app has: its data folder and mounted storage.
		new File("/data/data/dortazo.com").mkdirs();
		// Marks external storage as mounted, as it is on an installed device.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		StandInRecorder recorder = new StandInRecorder(0, "admin", "1234", 4).start();
		try {
			EyeDeviceManager devices = EyeDeviceManager.getInstance();
			devices.loadStoreAll();
			// The device is saved before LoadActivity starts, so the main screen finds it when it
			// loads the stored devices.
			EyeDeviceInfo device = devices.createDeviceInfo("Stand-in");
			device.setHost("127.0.0.1");
			device.setPort(recorder.getPort());
			device.setUser("admin");
			device.setPassword("1234");
			device.setChanTotal((byte)4);
			devices.saveStore("Stand-in");

			LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
			Intent home = shadowOf(load).getNextStartedActivity();
			// The main screen is built from the intent LoadActivity started. visible() attaches it
			// to a window, so the decor view has a size to draw.
			MainTab2 main = Robolectric.buildActivity(MainTab2.class, home).setup().visible().get();
			// Runs the work posted during startup, so the drawing shows the settled screen.
			shadowOf(Looper.getMainLooper()).idle();

			View screen = main.getWindow().getDecorView();
			Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(shot));
			File png = new File("target", "start.png");
			png.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(png);
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			// A non-empty file shows the picture was compressed and written.
			assertTrue(png.length() > 0);
		} finally {
			recorder.stop();
		}
	}
}
