package com.mm1373232430.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BannerTest extends AdClientTestBase {
	private static final String BANNER = "{\"adchannel\":\"banner\",\"adtype\":\"web\",\"bannerurl\":\"http://localhost/b\","
			+ "\"url\":\"http://localhost/offer\",\"creativeid\":\"b1\"";
	private Activity activity;

	/** Puts a banner in demo mode into an activity and waits for its fetch. */
	private BannerAdView1373232430 attach(String ad) throws Exception {
		server.ad = ad;
		activity = Robolectric.setupActivity(Activity.class);
		BannerAdView1373232430 banner = new BannerAdView1373232430(activity, null);
		banner.demoMode = true;
		activity.setContentView(banner);
		fetched(banner, 10);
		return banner;
	}

	private void fetched(BannerAdView1373232430 banner, long after) throws Exception {
		idle(after);
		await(() -> banner.fetchThread == null);
		idle(10);
	}

	private static WebView shown(BannerAdView1373232430 banner) {
		ViewGroup flipper = (ViewGroup) banner.getChildAt(0);
		return flipper.getChildCount() == 0 ? null : (WebView) flipper.getChildAt(0);
	}

	@Test
	public void fetchedBannerShowsItsPageAndTheNextFetchComesWhenAsked() throws Exception {
		BannerAdView1373232430 banner = attach(BANNER + "}");
		assertEquals("getdemomessage", server.requests.get(0).get("action"));
		assertEquals("banner", server.requests.get(0).get("adchannel"));
		assertEquals("http://localhost/b", shadowOf(shown(banner)).getLastLoadedUrl());
		assertTrue(shadowOf(shown(banner)).getWebViewClient() instanceof BannerWebViewClient);
		runServices();
		assertEquals(Arrays.asList("getdemomessage", "tracking"), actions());
		assertEquals("b1", server.requests.get(1).get("creativeid"));
		fetched(banner, 59000);
		assertEquals(2, server.requests.size());
		fetched(banner, 1010);
		assertEquals(3, server.requests.size());
	}

	@Test
	public void anAnswerWithoutANumericNextCheckWaitsAMinute() throws Exception {
		server.bare = true;
		String later = "{\"nextmessagecheck\":\"later\",\"host\":\"" + server.host() + "\",";
		BannerAdView1373232430 banner = attach(later + BANNER.substring(1) + "}");
		server.ad = later + "\"adchannel\":\"text\"}";
		fetched(banner, 60010);
		fetched(banner, 59000);
		assertEquals(2, server.requests.size());
	}

	@Test
	public void imageBannerTakesItsSizeAndAnInterstitialOpensTheAdScreen() throws Exception {
		BannerAdView1373232430 banner = attach("{\"adchannel\":\"bannerimage\",\"bannerimageurl\":\"http://localhost/i.png\","
				+ "\"bannerwidth\":\"300\",\"bannerheight\":\"50\"}");
		float density = activity.getResources().getDisplayMetrics().density;
		assertEquals("http://localhost/i.png", shadowOf(shown(banner)).getLastLoadedUrl());
		assertEquals((int) (50 * density), shown(banner).getLayoutParams().height);

		banner = attach(BANNER.replace("\"banner\"", "\"interstitialbanner\"") + "}");
		assertNull(shown(banner));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Ads1373232430.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void bannerHidesAtExpiryAndWithoutAServerKeepsFetching() throws Exception {
		listen();
		BannerAdView1373232430 banner = attach(BANNER + ",\"expirytime\":\"" + (System.currentTimeMillis() + 2000) + "\"}");
		idle(3000);
		assertNull(shown(banner));
		assertEquals(View.GONE, banner.getVisibility());
		server.stop();
		fetched(banner, 57000);
		fetched(banner, 60000);
		assertEquals(Arrays.asList(false, false), served);
	}

	@Test
	public void installResumesAfterThreeSecondsAndDetachingStops() throws Exception {
		BannerAdView1373232430 banner = attach(BANNER + "}");
		app.sendBroadcast(new Intent("com.pushbox.action.ACTION_INSTALL"));
		idle(2900);
		assertEquals(1, server.requests.size());
		fetched(banner, 200);
		assertEquals(2, server.requests.size());
		activity.setContentView(new View(activity));
		idle(130000);
		assertEquals(2, server.requests.size());
	}

	@Test
	public void tapReportsTheClickAndOpensTheAdButASwipeDoesNot() throws Exception {
		BannerAdView1373232430 banner = attach(BANNER + "}");
		runServices();
		for (float move : new float[] { 100, 0 }) {
			touch(shown(banner), move);
			if (move > 0) {
				assertNull(shadowOf(activity).getNextStartedActivity());
			}
		}
		assertEquals("http://localhost/offer", shadowOf(activity).getNextStartedActivity().getDataString());
		runServices();
		assertEquals(Arrays.asList("getdemomessage", "tracking", "clicked"), actions());
		assertEquals("b1", server.requests.get(2).get("creativeid"));
	}

	@Test
	public void listenerHearsMessageIdsFallbacksAndSkippedAnswers() throws Exception {
		listen();
		BannerAdView1373232430 banner = attach("{\"adchannel\":\"text\",\"messageid\":\"26\"}");
		server.bare = true;
		fetched(banner, 60000);
		assertEquals(Arrays.asList(true, false, false), served);
	}
}
