package dortazo.com;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

/**
 * The alarm push service. actionStart and actionStop start and stop it; while it runs,
 * "isStarted" in the preferences "sharefile" is true, which SysLocalSettingPage reads to show
 * the alarm switch and to know whether a change must start or stop the service.
 */
public class PushService extends Service
{
	private static final String ACTION_START = "dortazo.com.PushService.START";
	private static final String ACTION_STOP = "dortazo.com.PushService.STOP";
	private static final String PREF_STARTED = "isStarted";

	public static void actionStart(Context ctx)
	{
		Intent i = new Intent(ctx, PushService.class);
		i.setAction(ACTION_START);
		ctx.startService(i);
	}

	public static void actionStop(Context ctx)
	{
		Intent i = new Intent(ctx, PushService.class);
		i.setAction(ACTION_STOP);
		ctx.startService(i);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		if (intent != null && ACTION_STOP.equals(intent.getAction()))
		{
			stopSelf();
		}
		else
		{
			setStarted(true);
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy()
	{
		setStarted(false);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	private void setStarted(boolean started)
	{
		SharedPreferences.Editor editor = getSharedPreferences("sharefile", MODE_PRIVATE).edit();
		editor.putBoolean(PREF_STARTED, started);
		editor.commit();
	}
}
