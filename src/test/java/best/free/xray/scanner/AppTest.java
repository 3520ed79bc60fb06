package best.free.xray.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ironsource.mobilcore.MobileCore;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.WidgetManagerShadow.class)
public class AppTest {

	/** Hands the widget's update by provider on to its widgets, which Robolectric leaves out. */
	@Implements(AppWidgetManager.class)
	public static class WidgetManagerShadow extends ShadowAppWidgetManager {
		@Implementation
		protected void updateAppWidget(ComponentName provider, RemoteViews views) {
			updateAppWidget(getAppWidgetIds(provider), views);
		}
	}

	private static void idle(long ms) {
		for (long t = 0; t < ms; t += 10) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
	}

	@Test
	public void pickerOpensTheViewerWithEachImage() {
		SelectActivity picker = Robolectric.setupActivity(SelectActivity.class);
		int[] buttons = { R.id.btn_hand, R.id.btn_leg, R.id.btn_skull, R.id.btn_torso };
		for (int i = 0; i < 4; i++) {
			picker.findViewById(buttons[i]).performClick();
			Intent started = shadowOf(picker).getNextStartedActivity();
			assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
			assertEquals(i + 1, started.getIntExtra("image", 0));
		}
		assertTrue(picker.findViewById(R.id.btn_more_apps).isShown());
	}

	@Test
	public void viewerShowsTheImageAndScrollsWhileTouched() {
		MainActivity viewer = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("image", 3)).setup().get();
		ImageView image = viewer.findViewById(R.id.mainImageView);
		assertEquals(R.drawable.xrayskull, shadowOf(image.getDrawable()).getCreatedFromResId());
		ScrollView scroll = viewer.findViewById(R.id.mainListView);
		idle(10);
		int bottom = image.getHeight() - scroll.getHeight();
		assertTrue("the image is taller than the screen", bottom > 100);
		Vibrator vibrator = (Vibrator) viewer.getSystemService(Context.VIBRATOR_SERVICE);

		scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		idle(500);
		assertEquals(100, scroll.getScrollY(), 4);
		assertFalse(shadowOf(vibrator).isVibrating());
		scroll.scrollTo(0, bottom);
		idle(50);
		assertTrue("reversed at the bottom", scroll.getScrollY() < bottom);
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(500, shadowOf(vibrator).getMilliseconds());

		scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		int stopped = scroll.getScrollY();
		idle(500);
		assertEquals(stopped, scroll.getScrollY());
		scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		idle(100);
		scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 5, 5, 0));
		stopped = scroll.getScrollY();
		idle(500);
		assertEquals("a cancelled touch stops too", stopped, scroll.getScrollY());

		MainActivity plain = Robolectric.setupActivity(MainActivity.class);
		ImageView hand = plain.findViewById(R.id.mainImageView);
		assertEquals(R.drawable.xrayhand, shadowOf(hand.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void rateDialogStoresTheRatingAndTheInstallTime() {
		SelectActivity picker = Robolectric.setupActivity(SelectActivity.class);
		long installed = SelectActivity.getSharedPrefLong(picker, "install_time", 0);
		assertTrue(installed > 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("RATE our app 5 stars please", shadowOf(dialog).getTitle());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(10);
		assertEquals("market://details?id=best.free.xray.scanner", shadowOf(picker).getNextStartedActivity().getDataString());
		assertTrue(picker.getSharedPreferences("has_rated_app", 0).getBoolean("rated", false));
		assertEquals("Thank you so much :)", ShadowToast.getTextOfLatestToast());
		assertEquals(installed, SelectActivity.getInstallTime(picker));
	}

	@Test
	public void rateDialogSurvivesNoMarketAndClosesOnDontRate() {
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		SelectActivity picker = Robolectric.setupActivity(SelectActivity.class);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(10);
		assertFalse(picker.getSharedPreferences("has_rated_app", 0).contains("rated"));

		SelectActivity.showRateMePopup(picker);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(10);
		assertFalse(dialog.isShowing());
		assertFalse(picker.getSharedPreferences("has_rated_app", 0).contains("rated"));
	}

	@Test
	public void offerWallShowsAndBackFinishesOnlyOnceItIsClosed() {
		ActivityController<SelectActivity> controller = Robolectric.buildActivity(SelectActivity.class).setup();
		SelectActivity picker = controller.get();
		picker.findViewById(R.id.btn_more_apps).performClick();
		AlertDialog wall = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Offer wall", shadowOf(wall).getTitle());

		picker.onBackPressed();
		assertFalse(picker.isFinishing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(10);
		assertTrue(picker.isFinishing());

		int refreshes = MobileCore.refreshes;
		controller.pause().resume();
		assertEquals(refreshes + 1, MobileCore.refreshes);
	}

	@Test
	public void widgetShowsTodaysSunriseAndSunset() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		AppWidgetManager manager = AppWidgetManager.getInstance(app);
		ShadowAppWidgetManager widgets = shadowOf(manager);
		int id = widgets.createWidget(Widget.class, R.layout.layout_widget);
		Thread.sleep(400);
		idle(10);
		String text = ((TextView) widgets.getViewFor(id).findViewById(R.id.widget_button)).getText().toString();
		assertTrue(text, text.matches("Wschd: \\d{1,2}:\\d\\d\nZachd:\\d{1,2}:\\d\\d"));

		// An independent estimate for today at 19 E, 50 N, in the widget's UT + 2 h.
		int day = LocalDate.now(ZoneOffset.UTC).getDayOfYear();
		double decl = Math.toRadians(-23.44 * Math.cos(Math.toRadians(360.0 / 365 * (day + 10))));
		double b = Math.toRadians(360.0 / 365 * (day - 81));
		double equation = 9.87 * Math.sin(2 * b) - 7.53 * Math.cos(b) - 1.5 * Math.sin(b);
		double hourAngle = Math.toDegrees(Math.acos((Math.sin(Math.toRadians(-0.833)) - Math.sin(Math.toRadians(50)) * Math.sin(decl))
				/ (Math.cos(Math.toRadians(50)) * Math.cos(decl))));
		double noon = 12 - 19 / 15.0 - equation / 60 + 2;
		String[] times = text.split("\n");
		assertEquals(noon - hourAngle / 15, hours(times[0]), 0.2);
		assertEquals(noon + hourAngle / 15, hours(times[1]), 0.2);

		Widget widget = new Widget();
		widget.onUpdate(app, manager, new int[] { id });
		Thread.sleep(100);
		long running = timers();
		widget.onUpdate(app, manager, new int[] { id });
		Thread.sleep(100);
		assertEquals("an update replaces the timer", running, timers());
		widget.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
		Thread.sleep(100);
		assertEquals("removing the widget stops it", running - 1, timers());
	}

	private static long timers() {
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
	}

	private static double hours(String time) {
		String[] parts = time.substring(6).trim().split(":");
		return Integer.parseInt(parts[0]) + Integer.parseInt(parts[1]) / 60.0;
	}
}
