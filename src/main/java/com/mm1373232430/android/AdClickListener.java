package com.mm1373232430.android;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** Reports the click, opens the advertised URL and finishes the activity. */
class AdClickListener implements DialogInterface.OnClickListener {
	final Ads1373232430 ads;
	final String url;

	AdClickListener(Ads1373232430 anAds, String aUrl) {
		ads = anAds;
		url = aUrl;
	}

	@Override
	public void onClick(DialogInterface dialog, int disposition) {
		Intent intent = new Intent(ads, Service1373232430.class);
		intent.putExtra("type", "clicked");

		// remember when user clicked on ad
		SetPreferences1373232430.setTimeOfClick(ads);

		intent.putExtras(ads.getIntent());
		ads.startService(intent);
		try {
			final Intent adIntent = 
				new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			adIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ads.startActivity(adIntent);
		} catch (Throwable t) {
		}
		ads.finish();
	}
}
