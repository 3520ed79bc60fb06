package com.mm1373232430.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Keeps the ad client's settings in the app's shared preferences and builds the common fields of
 * each request.
 */
class SetPreferences1373232430 {
	/** The manifest's setting for the server's address, used until a server answer gives a host. */
	static final String HOST_SETTING = "com.mm1373232430.android.HOST";

	static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("minimob1373232430", Context.MODE_PRIVATE);
	}

	/** Returns a new list of the common fields; callers insert their own before the last one. */
	static List<NameValuePair> setValues(Context context) {
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("package", context.getPackageName()));
		list.add(new BasicNameValuePair("model", Build.MODEL));
		list.add(new BasicNameValuePair("sdk", String.valueOf(Build.VERSION.SDK_INT)));
		list.add(new BasicNameValuePair("optin", hasOptin(context) ? String.valueOf(prefs(context).getBoolean("optin", false)) : ""));
		list.add(new BasicNameValuePair("time", String.valueOf(System.currentTimeMillis())));
		return list;
	}

	static void setHost(String host, Context context) {
		prefs(context).edit().putString("host", host).commit();
	}

	static String getHost(Context context) {
		String host = prefs(context).getString("host", null);
		if (host != null) {
			return host;
		}
		try {
			return context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString(HOST_SETTING);
		} catch (Exception e) {
			Constants.Log("No server setting", e);
			return null;
		}
	}

	/** Stores whether the opt-in dialog is to be shown. */
	static void setShowOptinDialog(Context context, boolean show) {
		prefs(context).edit().putBoolean("showoptindialog", show).commit();
	}

	/** Stores the opt-in dialog's text. */
	static void setOptinText(Context context, String text) {
		prefs(context).edit().putString("optindialogtext", text).commit();
	}

	static boolean showOptinDialog(Context context) {
		return prefs(context).getBoolean("showoptindialog", false);
	}

	static String getOptinText(Context context) {
		return prefs(context).getString("optindialogtext", "Show offers from this app's partners?");
	}

	/** Stores the answer to the opt-in dialog. */
	static void setOptin(Context context, boolean optIn) {
		prefs(context).edit().putBoolean("optin", optIn).commit();
	}

	static boolean hasOptin(Context context) {
		return prefs(context).contains("optin");
	}

	static void setResetTime(Context context, long time) {
		prefs(context).edit().putLong("resettime", time).commit();
	}

	static void setTimeOfClick(Context context) {
		prefs(context).edit().putLong("timeofclick", System.currentTimeMillis()).commit();
	}

	static void setInstalled(Context context) {
		prefs(context).edit().putBoolean("installed", true).commit();
	}

	static boolean isInstalled(Context context) {
		return prefs(context).getBoolean("installed", false);
	}
}
