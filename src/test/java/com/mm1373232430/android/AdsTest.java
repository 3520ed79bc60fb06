package com.mm1373232430.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.SmsManager;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowSmsManager;

public class AdsTest extends AdClientTestBase {
	private static final String WEB = "{\"adtype\":\"web\",\"url\":\"http://localhost/offer\",\"creativeid\":\"c1\"";

	private NotificationManager notifications() {
		return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** Has the service request the ad, then opens the ad screen from its notification. */
	private Ads1373232430 openFromNotification(String ad) {
		server.ad = ad;
		MiniMob1373232430.context = app;
		new MiniMob1373232430().requestDefaultAd();
		runServices();
		Intent open = shadowOf(shadowOf(notifications()).getNotification(998).contentIntent).getSavedIntent();
		return Robolectric.buildActivity(Ads1373232430.class, open).setup().get();
	}

	@Test
	public void servedAdOpensFromItsNotificationAndTheOpenButtonReportsTheClick() {
		listen();
		Ads1373232430 ads = openFromNotification(WEB + ",\"messageid\":\"27\"}");
		assertEquals(Arrays.asList(true), served);
		assertTrue(ads.adDialog.isShowing());
		assertEquals("http://localhost/offer", shadowOf(ads.adWebView).getLastLoadedUrl());
		assertTrue(ads.progressDialog.isShowing());
		shadowOf(ads.adWebView).getWebViewClient().onPageFinished(ads.adWebView, "http://localhost/offer");
		assertFalse(ads.progressDialog.isShowing());

		ads.adDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(10);
		assertEquals("http://localhost/offer", shadowOf(ads).getNextStartedActivity().getDataString());
		assertTrue(ads.isFinishing());
		assertTrue(shadowOf(ads.adWebView).wasDestroyCalled());
		assertTrue(SetPreferences1373232430.prefs(app).contains("timeofclick"));
		runServices();
		assertEquals(Arrays.asList("getmessage", "clicked"), actions());
		assertEquals("c1", server.requests.get(1).get("creativeid"));
		assertNull(shadowOf(notifications()).getNotification(998));
	}

	@Test
	public void listenerHearsEachOutcomeOfAnAdRequest() {
		listen();
		MiniMob1373232430.context = app;
		String[] answers = { "{}", "{\"adtype\":\"web\",\"expirytime\":\"soon\"}", WEB + "}", WEB + ",\"messageid\":\"26\"}" };
		for (String answer : answers) {
			server.ad = answer;
			new MiniMob1373232430().requestDefaultAd();
			runServices();
		}
		server.bare = true;
		new MiniMob1373232430().requestDefaultAd();
		runServices();
		server.stop();
		new MiniMob1373232430().requestDefaultAd();
		runServices();
		assertEquals(Arrays.asList(false, false, true, true, false, false), served);
	}

	@Test
	public void tapOpensTheAdByItsTypeSwipeDoesNotAndCloseFinishes() {
		Ads1373232430 ads = openFromNotification("{\"adtype\":\"call\",\"phonenumber\":\"555\"}");
		touch(ads.adWebView, 100);
		assertFalse(ads.isFinishing());
		assertNull(shadowOf(ads).getNextStartedActivity());
		touch(ads.adWebView, 0);
		Intent dial = shadowOf(ads).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:555", dial.getDataString());
		assertTrue(ads.isFinishing());

		Ads1373232430 other = openFromNotification(WEB + "}");
		other.adDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(10);
		assertTrue(other.isFinishing());
	}

	@Test
	public void adClosesAtItsExpiryTime() {
		Ads1373232430 ads = openFromNotification(WEB + ",\"expirytime\":\"" + (System.currentTimeMillis() + 2000) + "\"}");
		idle(1000);
		assertFalse(ads.isFinishing());
		idle(2000);
		assertTrue(ads.isFinishing());
		assertFalse(ads.adDialog.isShowing());
		assertFalse(ads.progressDialog.isShowing());
	}

	@Test
	public void smsAdSendsTheFirstPartNowAndTheOthersFromAlarms() {
		Ads1373232430 ads = openFromNotification(
				"{\"adtype\":\"sms\",\"phonenumber\":\"555\",\"smsbody\":\"one|two\\\\x7Cpipe|three\",\"url\":\"http://localhost/cb\"}");
		assertEquals("one|two\\x7Cpipe|three", ads.smsBodyText.getText().toString());
		find(ads.getWindow().getDecorView(), "Send").performClick();
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		assertEquals("one", sms.getLastSentTextMessageParams().getText());
		assertTrue(ads.isFinishing());

		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
		scheduled.sort(null);
		assertEquals(3, scheduled.size());
		assertEquals("http://localhost/cb", shadowOf(scheduled.get(0).operation).getSavedIntent().getDataString());
		assertEquals(20000, scheduled.get(1).triggerAtTime - scheduled.get(0).triggerAtTime, 500);
		assertEquals(30000, scheduled.get(2).triggerAtTime - scheduled.get(1).triggerAtTime, 500);
		alarms.fireAlarm(scheduled.get(1));
		idle(10);
		assertEquals("two|pipe", sms.getLastSentTextMessageParams().getText());
		alarms.fireAlarm(scheduled.get(2));
		idle(10);
		assertEquals("three", sms.getLastSentTextMessageParams().getText());
		assertEquals("555", sms.getLastSentTextMessageParams().getDestinationAddress());
	}

	@Test
	public void smsAdWithItsTextEmptiedSendsNothing() {
		Ads1373232430 ads = openFromNotification("{\"adtype\":\"sms\",\"phonenumber\":\"555\",\"smsbody\":\"one|two\"}");
		ads.smsBodyText.setText("");
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
		find(ads.getWindow().getDecorView(), "Send").performClick();
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
		assertTrue(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
		assertFalse(ads.isFinishing());
	}
}
