package com.mm1373232430.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs each ad-client test against its own ad-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AdClientTestBase {
	Application app;
	AdServer server;
	final List<Boolean> served = new ArrayList<>();

	@Before
	public void startServer() throws IOException {
		app = RuntimeEnvironment.getApplication();
		server = new AdServer(0, "{}");
		SetPreferences1373232430.setHost(server.host(), app);
		MiniMob1373232430.conversionStarted = false;
		MiniMob1373232430.adListener = null;
	}

	@After
	public void stopServer() {
		server.stop();
	}

	void listen() {
		MiniMob1373232430.adListener = new MiniMob1373232430.AdListener() {
			@Override
			public void adServed(boolean isServed) {
				served.add(isServed);
			}
		};
	}

	static void idle(long ms) {
		for (long t = 0; t < ms; t += 10) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
	}

	static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(25);
		}
		assertTrue(condition.getAsBoolean());
	}

	/** Runs the services started so far, as Android would. */
	void runServices() {
		idle(10);
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			Robolectric.buildService(Service1373232430.class, intent).create().get().onHandleIntent(intent);
		}
		idle(10);
	}

	List<String> actions() {
		List<String> actions = new ArrayList<>();
		for (Map<String, String> request : server.requests) {
			actions.add(request.get("action"));
		}
		return actions;
	}

	/** A finger down, moved by the given distance, and up. */
	static void touch(View view, float move) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10 + move, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10 + move, 0));
	}

	static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
