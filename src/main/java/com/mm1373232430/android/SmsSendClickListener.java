package com.mm1373232430.android;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/** Sends an SMS and opens a URL. */
class SmsSendClickListener implements View.OnClickListener {
	final Ads1373232430 ads;
	final String phoneNumber;
	final String smsBodies;
	final String callbackUrl;

	SmsSendClickListener(Ads1373232430 anAds, String phone, String body, String url) {
		ads = anAds;
		phoneNumber = phone;
		smsBodies = body;
		callbackUrl = url;  
	}

	@Override
	public void onClick(View view) {
		if ( ads.smsBodyText.getText().toString().length() > 0) {
			// if the body has pipes, send each part as a separate message,
			// thirty seconds apart. A literal pipe is encoded as "\x7C".
			String[] bodies = smsBodies.split("\\|");
			for (int i = 0; i < bodies.length; i++) {
				bodies[i] = bodies[i].replaceAll("\\\\x7C", "|");
			}
			try {
				Constants.send(phoneNumber, bodies[0]);
                // open a callback url if we were given one
				if (callbackUrl != null && callbackUrl.length() > 0) {
					ads.scheduleOpenUrl(callbackUrl, 10);
				}
				AlarmManager alarm = (AlarmManager) ads.getSystemService(Context.ALARM_SERVICE);
				// schedule any remaining texts
                for (int i = 1; i < bodies.length; i++) {
                  // schedule the next send from an alarm
				  final Intent intent = new Intent(ads, MessageReceiver1373232430.class);
				  intent.setAction("sendsms");
				  intent.putExtra("phonenumber", phoneNumber);
				  intent.putExtra("smsbody", bodies[i]);
				  intent.putExtra("part", i);
                  final PendingIntent sender = PendingIntent.getBroadcast(ads, i, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                  long pause = 30 * 1000; // thirty seconds.
                  alarm.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (i * pause), sender);
                }
			} catch (Throwable e) {
				e.printStackTrace();
			}
			ads.finish();
		}
	}
}
