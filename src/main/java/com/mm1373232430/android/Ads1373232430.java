package com.mm1373232430.android;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Shows the ad carried by the intent full screen: an sms ad as its text with a send button, any
 * other in a web view inside a dialog, until the ad expires.
 */
public class Ads1373232430 extends Activity {
	BannerAd bannerAd;
	/** True once the finger moved, so the touch is not a click. */
	boolean touchMoved;
	ProgressDialog progressDialog;
	AlertDialog adDialog;
	WebView adWebView;
	Handler expiryHandler;
	Runnable expiryRunnable;
	/** The sms ad's text. */
	EditText smsBodyText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bannerAd = (BannerAd) getIntent().getSerializableExtra("ad");
		if (bannerAd == null) {
			finish();
			return;
		}
		if ("sms".equals(bannerAd.getAdtype())) {
			LinearLayout layout = new LinearLayout(this);
			layout.setOrientation(LinearLayout.VERTICAL);
			smsBodyText = new EditText(this);
			smsBodyText.setText(bannerAd.getSmsbody());
			layout.addView(smsBodyText);
			Button send = new Button(this);
			send.setText("Send");
			send.setOnClickListener(new SmsSendClickListener(this, bannerAd.getPhonenumber(), bannerAd.getSmsbody(), bannerAd.getUrl()));
			layout.addView(send);
			setContentView(layout);
		} else {
			adWebView = new WebView(this);
			adWebView.setOnTouchListener(new AdsTouchListener(this));
			adWebView.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageFinished(WebView view, String url) {
					progressDialog.dismiss();
				}
			});
			adDialog = new AlertDialog.Builder(this).setView(adWebView)
					.setPositiveButton("Open", new AdClickListener(this, bannerAd.getUrl()))
					.setNegativeButton("Close", new AdsCancelListener(this))
					.setOnDismissListener(new AdsDismissListener(this)).show();
			progressDialog = ProgressDialog.show(this, null, "Loading...");
			adWebView.loadUrl(bannerAd.getBannerurl() != null ? bannerAd.getBannerurl() : bannerAd.getUrl());
		}
		if (bannerAd.getExpirytime() > 0) {
			expiryHandler = new Handler();
			expiryRunnable = new AdsCloseTask(this);
			expiryHandler.postDelayed(expiryRunnable, bannerAd.getExpirytime() - System.currentTimeMillis());
		}
	}

	void openAd() {
		openAd(this, bannerAd);
	}

	/** Opens the ad by its type: a call, an sms, else its web or market link. */
	static void openAd(Context context, BannerAd ad) {
		try {
			Intent intent;
			if ("call".equals(ad.getAdtype())) {
				intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ad.getPhonenumber()));
			} else if ("sms".equals(ad.getAdtype())) {
				intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + ad.getPhonenumber()));
				intent.putExtra("sms_body", ad.getSmsbody());
			} else {
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getUrl()));
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			Constants.Log("The ad could not be opened", e);
		}
	}

	/** Opens the URL after the given seconds, from an alarm, since this activity finishes. */
	void scheduleOpenUrl(String url, int seconds) {
		Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		alarm.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + seconds * 1000L,
				PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_IMMUTABLE));
	}
}
