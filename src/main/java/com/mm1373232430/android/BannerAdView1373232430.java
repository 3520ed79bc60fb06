package com.mm1373232430.android;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * A banner an app puts in its layout: while attached it fetches ads, shows each until it expires
 * and fetches the next one when the server asks. demoMode="true" in the layout asks for demo ads.
 */
public class BannerAdView1373232430 extends FrameLayout {
	final Context context;
	boolean demoMode;
	BannerAd currentAd;
	final Handler handler = new Handler();
	final Runnable showAdRunnable = new Runnable() {
		@Override
		public void run() {
			showAd();
		}
	};
	final Runnable noAdRunnable = new Runnable() {
		@Override
		public void run() {
			handler.postDelayed(new LoadNextAdTask(BannerAdView1373232430.this), currentAd.getNextmessagecheck());
		}
	};
	Thread fetchThread;
	boolean mIsInForeground;
	/** True once the finger moved, so the touch is not a click. */
	boolean touchMoved;
	private final BannerViewFlipper flipper;
	private final InstallReceiver installReceiver = new InstallReceiver(this);

	public BannerAdView1373232430(Context aContext, AttributeSet attrs) {
		super(aContext, attrs);
		context = aContext;
		demoMode = attrs != null && attrs.getAttributeBooleanValue(null, "demoMode", false);
		flipper = new BannerViewFlipper(this, aContext);
		addView(flipper);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		mIsInForeground = true;
		context.registerReceiver(installReceiver, new IntentFilter("com.pushbox.action.ACTION_INSTALL"), Context.RECEIVER_EXPORTED);
		loadNextAd();
	}

	@Override
	protected void onDetachedFromWindow() {
		mIsInForeground = false;
		context.unregisterReceiver(installReceiver);
		handler.removeCallbacksAndMessages(null);
		super.onDetachedFromWindow();
	}

	/** Fetches the next ad on its own thread, unless a fetch is running. */
	void loadNextAd() {
		if (fetchThread == null && mIsInForeground) {
			fetchThread = new Thread(new AdFetchTask(this));
			fetchThread.start();
		}
	}

	private void showAd() {
		if (currentAd.getAdchannel().startsWith("interstitial")) {
			context.startActivity(new Intent(context, Ads1373232430.class).putExtra("ad", currentAd)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} else {
			WebView banner = new WebView(context);
			if ("banner".equals(currentAd.getAdchannel())) {
				banner.setWebViewClient(new BannerWebViewClient(this));
				banner.loadUrl(currentAd.getBannerurl());
			} else {
				float density = getResources().getDisplayMetrics().density;
				banner.setLayoutParams(new LayoutParams((int) (currentAd.getBannerWidth() * density),
						(int) (currentAd.getBannerHeight() * density)));
				banner.loadUrl(currentAd.getBannerimageurl());
			}
			banner.setOnTouchListener(new BannerTouchListener(this));
			flipper.removeAllViews();
			flipper.addView(banner);
			setVisibility(View.VISIBLE);
		}
		if (currentAd.getExpirytime() > 0) {
			handler.postDelayed(new HideAdTask(this), currentAd.getExpirytime() - System.currentTimeMillis());
		}
		handler.postDelayed(new LoadNextAdTask(this), currentAd.getNextmessagecheck());
	}

	void hideAd() {
		flipper.removeAllViews();
		setVisibility(View.GONE);
	}

	/** Fetches again now, after an install. */
	void resume() {
		handler.removeCallbacksAndMessages(null);
		loadNextAd();
	}

	/** Has the service report the click on the current ad. */
	void trackClick() {
		SetPreferences1373232430.setTimeOfClick(context);
		Intent intent = new Intent(context, Service1373232430.class);
		intent.putExtra("type", "clicked");
		intent.putExtra("ad", currentAd);
		context.startService(intent);
	}

	void openAd() {
		Ads1373232430.openAd(context, currentAd);
	}
}
