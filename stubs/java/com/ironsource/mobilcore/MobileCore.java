package com.ironsource.mobilcore;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Stand-in for the MobileCore ad service's SDK (an ad service is not rebuilt here): once init has
 * run, the "offer wall" is a plain dialog with no offers, and closing it tells the callback.
 */
public class MobileCore {
	public enum LOG_TYPE { PRODUCTION }

	public enum AD_UNITS { ALL_UNITS }

	private static boolean initialised;
	/** How many times the offers were refreshed. */
	public static int refreshes;

	public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... units) {
		initialised = true;
	}

	public static void showOfferWall(Activity activity, final CallbackResponse callback) {
		if (!initialised) {
			return;
		}
		new AlertDialog.Builder(activity).setTitle("Offer wall").setMessage("No offers right now.")
			.setPositiveButton("Close", null)
			.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					if (callback != null) {
						callback.onConfirmation(CallbackResponse.TYPE.CLOSED);
					}
				}
			}).show();
	}

	public static void refreshOffers() {
		refreshes++;
	}
}
