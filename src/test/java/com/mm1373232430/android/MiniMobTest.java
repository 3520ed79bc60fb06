package com.mm1373232430.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.util.EntityUtils;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MiniMobTest extends AdClientTestBase {

	@Test
	public void firstStartPingsInstallOnceAndEachStartRequestsAnAd() throws Exception {
		MiniMob1373232430.start(app);
		await(() -> !MiniMob1373232430.conversionStarted);
		assertTrue(SetPreferences1373232430.isInstalled(app));
		assertEquals(app.getPackageName(), server.requests.get(0).get("package"));
		assertTrue(SetPreferences1373232430.prefs(app).getLong("resettime", 0) > System.currentTimeMillis());
		assertEquals("com.pushbox.action.ACTION_INSTALL", shadowOf(app).getBroadcastIntents().get(0).getAction());

		MiniMob1373232430.start(app);
		runServices();
		assertEquals(Arrays.asList("install", "getmessage", "getmessage"), actions());
	}

	@Test
	public void installPingWithoutAnAnswerOrWithABareOneStoresNoResetTime() throws Exception {
		server.stop();
		MiniMob1373232430.start(app);
		await(() -> !MiniMob1373232430.conversionStarted);
		assertFalse(SetPreferences1373232430.isInstalled(app));

		server = new adserver.AdServer(0, "{}");
		server.bare = true;
		SetPreferences1373232430.setHost(server.host(), app);
		MiniMob1373232430.start(app);
		await(() -> !MiniMob1373232430.conversionStarted);
		assertEquals(1, server.requests.size());
		assertTrue(SetPreferences1373232430.isInstalled(app));
		assertFalse(SetPreferences1373232430.prefs(app).contains("resettime"));
	}

	@Test
	public void postDataSendsTheFormAndReadsAGzippedAnswer() throws Exception {
		server.ad = "{\"adtype\":\"web\"}";
		List<NameValuePair> fields = SetPreferences1373232430.setValues(app);
		HttpEntity entity = HttpPostData1373232430.postData(fields, app);
		assertTrue(entity instanceof GzipEntityWrapper);
		assertTrue(EntityUtils.toString(entity).endsWith(",\"adtype\":\"web\"}"));
		assertEquals(fields.get(fields.size() - 1).getValue(), server.requests.get(0).get("time"));
		server.stop();
		assertNull(HttpPostData1373232430.postData(fields, app));
	}

	/** Has a server answer ask for the opt-in dialog, then opens it as the picker would. */
	private OptinActivity1373232430 openOptin() {
		MiniMob1373232430.markInstalled(app);
		server.ad = "{\"showoptindialog\":\"true\",\"optindialogtext\":\"Join our offers?\"}";
		MiniMob1373232430.context = app;
		new MiniMob1373232430().requestDefaultAd();
		runServices();
		server.requests.clear();
		Activity picker = Robolectric.setupActivity(Activity.class);
		MiniMob1373232430.showDialog(picker);
		Intent started = shadowOf(picker).getNextStartedActivity();
		OptinActivity1373232430 optin = Robolectric.buildActivity(OptinActivity1373232430.class, started).setup().get();
		assertNotNull(find(optin.dialog.getWindow().getDecorView(), "Join our offers?"));
		return optin;
	}

	private void click(OptinActivity1373232430 optin, String button) {
		find(optin.dialog.getWindow().getDecorView(), button).performClick();
		runServices();
		assertTrue(optin.isFinishing());
	}

	@Test
	public void optInIsSentAndNotAskedAgain() {
		click(openOptin(), "Opt in");
		assertTrue(SetPreferences1373232430.prefs(app).getBoolean("optin", false));
		assertEquals(Arrays.asList("getmessage", "optin"), actions());
		Activity picker = Robolectric.setupActivity(Activity.class);
		MiniMob1373232430.showDialog(picker);
		assertNull(shadowOf(picker).getNextStartedActivity());
	}

	@Test
	public void optOutIsSent() {
		click(openOptin(), "Opt out");
		assertEquals("optout", OptinActivity1373232430.optOutValue);
		assertFalse(SetPreferences1373232430.prefs(app).getBoolean("optin", true));
		assertEquals(Arrays.asList("getmessage", "optout"), actions());
	}

	@Test
	public void offlineAnswersAreStoredWithoutAnActionAndCancelCloses() {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		OptinActivity1373232430.optOutValue = null;
		click(openOptin(), "Opt out");
		assertNull(OptinActivity1373232430.optOutValue);
		assertEquals(Arrays.asList("getmessage"), actions());
		SetPreferences1373232430.prefs(app).edit().remove("optin").commit();
		click(openOptin(), "Opt in");
		assertEquals(Arrays.asList("getmessage"), actions());

		SetPreferences1373232430.prefs(app).edit().remove("optin").commit();
		OptinActivity1373232430 optin = openOptin();
		optin.dialog.cancel();
		idle(10);
		assertTrue(optin.isFinishing());
	}
}
