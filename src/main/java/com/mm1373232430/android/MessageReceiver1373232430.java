package com.mm1373232430.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Sends a later part of an SMS ad when its alarm fires.
 */
public class MessageReceiver1373232430 extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if ("sendsms".equals(intent.getAction())) {
			Constants.send(intent.getStringExtra("phonenumber"), intent.getStringExtra("smsbody"));
		}
	}
}
