package com.mm1373232430.android;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Talks to the ad server off the main thread: reports clicks and tracking, and fetches an ad,
 * which it shows as a notification that opens the full-screen ad.
 */
public class Service1373232430 extends IntentService {
	final Handler handler = new Handler(Looper.getMainLooper());

	public Service1373232430() {
		super("Service1373232430");
	}

	/** Returns the value as a string, or null when it is absent. */
	static String getOptional(JSONObject json, String key) {
		return json.isNull(key) ? null : json.opt(key).toString();
	}

	/** Returns the moment (ms) of the next message check that the answer asks for. */
	static long getNextMessageCheckTime(JSONObject json, Context context) {
		long seconds = 60;
		try {
			seconds = Long.parseLong(getOptional(json, "nextmessagecheck"));
		} catch (Exception e) {
		}
		return System.currentTimeMillis() + seconds * 1000;
	}

	@Override
	public void onHandleIntent(Intent intent) {
		String type = intent.getStringExtra("type");
		List<NameValuePair> fields = SetPreferences1373232430.setValues(this);
		if ("clicked".equals(type) || "tracking".equals(type)) {
			BannerAd ad = (BannerAd) intent.getSerializableExtra("ad");
			fields.add(fields.size() - 1, new BasicNameValuePair("action", type));
			fields.add(fields.size() - 1, new BasicNameValuePair("creativeid",
					ad != null ? ad.getCreativeId() : intent.getStringExtra("creativeid")));
			HttpPostData1373232430.postData(fields, this);
			if ("clicked".equals(type)) {
				handler.post(new CancelNotificationTask(this));
			}
			return;
		}
		fields.add(fields.size() - 1, new BasicNameValuePair(intent.getStringExtra("key"), intent.getStringExtra("value")));
		HttpEntity entity = HttpPostData1373232430.postData(fields, this);
		if (entity == null) {
			tell(new ServiceNoResponseTask(this));
			return;
		}
		try {
			String response = EntityUtils.toString(entity, "UTF-8");
			Constants.LogNetworkServer(response, this);
			if (!response.contains("nextmessagecheck") || !response.contains("host")) {
				tell(new ServiceSkipTask(this));
				return;
			}
			JSONObject json = new JSONObject(response);
			SetPreferences1373232430.setResetTime(this, getNextMessageCheckTime(json, this));
			String host = getOptional(json, "host");
			if (host != null) {
				SetPreferences1373232430.setHost(host, this);
			}
			String optInDialogText = getOptional(json, "optindialogtext");
			if ("true".equals(getOptional(json, "showoptindialog"))) {
				SetPreferences1373232430.setShowOptinDialog(this, true);
				if (optInDialogText != null) {
					SetPreferences1373232430.setOptinText(this, optInDialogText);
				}
			}
			BannerAd ad = new BannerAd();
			ad.setAdtype(getOptional(json, "adtype"));
			if (ad.getAdtype() == null) {
				tell(new ServiceNoAdTypeTask(this));
				return;
			}
			ad.setAdchannel(getOptional(json, "adchannel"));
			ad.setCreativeId(getOptional(json, "creativeid"));
			ad.setBannerurl(getOptional(json, "bannerurl"));
			ad.setUrl(getOptional(json, "url"));
			ad.setPhonenumber(getOptional(json, "phonenumber"));
			ad.setSmsbody(getOptional(json, "smsbody"));
			ad.setDirect(getOptional(json, "direct"));
			String expiryTime = getOptional(json, "expirytime");
			if (expiryTime != null) {
				ad.setExpirytime(Long.parseLong(expiryTime));
			}
			showNotification(ad, getOptional(json, "title"), getOptional(json, "text"));
			String messageId = getOptional(json, "messageid");
			if (messageId != null) {
				tell(new ServiceAdServedWithIdTask(this, Long.parseLong(messageId)));
			} else {
				tell(new ServiceAdServedWithValueTask(this, ad.getCreativeId()));
			}
		} catch (Exception e) {
			Constants.sendException(e);
			tell(new ServiceFailedTask(this));
		}
	}

	/** Passes the outcome on to the app's listener, if it set one. */
	private void tell(Runnable task) {
		if (MiniMob1373232430.adListener != null) {
			handler.post(task);
		}
	}

	/** Shows the ad as notification 998, which opens the full-screen ad. */
	private void showNotification(BannerAd ad, String title, String text) {
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		manager.createNotificationChannel(new NotificationChannel("ads", "Offers", NotificationManager.IMPORTANCE_DEFAULT));
		Intent open = new Intent(this, Ads1373232430.class).putExtra("ad", ad).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Notification notification = new Notification.Builder(this, "ads")
				.setSmallIcon(android.R.drawable.stat_notify_more)
				.setContentTitle(title != null ? title : getApplicationInfo().loadLabel(getPackageManager()))
				.setContentText(text)
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
				.build();
		manager.notify(998, notification);
	}
}
