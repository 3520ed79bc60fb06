package com.mm1373232430.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.SmsManager;
import android.util.Log;

/**
 * Logging, the network check and the SMS sender of the ad client.
 */
class Constants {
	static final String TAG = "MiniMob";

	static void Log(String message, Exception e) {
		Log.e(TAG, message, e);
	}

	static void LogNetworkServer(String response, Context context) {
		Log.d(TAG, "server: " + response);
	}

	static void sendException(Exception e) {
		Log.e(TAG, "exception", e);
	}

	static boolean checkInternetConnection(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Sends one text message. */
	static void send(String phone, String body) {
		SmsManager.getDefault().sendTextMessage(phone, null, body, null, null);
	}
}
