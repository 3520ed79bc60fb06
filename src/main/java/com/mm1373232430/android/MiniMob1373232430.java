package com.mm1373232430.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Entry point of the ad client: pings the server once after install, requests an ad on each
 * start and shows the opt-in dialog when the server asked for it.
 */
public class MiniMob1373232430 {
	/** Told whether an ad was served; an app may set it. */
	public interface AdListener {
		void adServed(boolean served);
	}

	public static AdListener adListener;
	static Context context;
	static Handler handler = new Handler(Looper.getMainLooper());
	/** True while the install ping runs. */
	static boolean conversionStarted = false;

	public static void start(Context aContext) {
		context = aContext.getApplicationContext();
		if (!conversionStarted && !SetPreferences1373232430.isInstalled(context)) {
			conversionStarted = true;
			new Thread(new InstallPingTask()).start();
		}
		handler.post(new MiniMobStartTask(new MiniMob1373232430()));
	}

	static void markInstalled(Context aContext) {
		SetPreferences1373232430.setInstalled(aContext);
	}

	/** Opens the opt-in dialog when a server answer asked for it and it was not answered yet. */
	public static void showDialog(Activity activity) {
		if (SetPreferences1373232430.showOptinDialog(activity) && !SetPreferences1373232430.hasOptin(activity)) {
			activity.startActivity(new Intent(activity, OptinActivity1373232430.class));
		}
	}

	/** Stores the opt-in answer and starts again, sending the action when there is one. */
	static void restartWithAction(Context aContext, boolean optIn, String action) {
		SetPreferences1373232430.setOptin(aContext, optIn);
		start(aContext);
		if (action != null) {
			handler.post(new MiniMobEventTask(new MiniMob1373232430(), "action", action));
		}
	}

	void requestDefaultAd() {
		sendAdRequest("action", "getmessage");
	}

	/** Has the service request an ad with the given field. */
	void sendAdRequest(String key, String value) {
		Intent intent = new Intent(context, Service1373232430.class);
		intent.putExtra("type", "request");
		intent.putExtra("key", key);
		intent.putExtra("value", value);
		context.startService(intent);
	}
}
