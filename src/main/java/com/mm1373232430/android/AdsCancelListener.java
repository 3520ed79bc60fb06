package com.mm1373232430.android;

import android.content.DialogInterface;

/** Finishes the activity on tap. */
class AdsCancelListener implements DialogInterface.OnClickListener {
  final Ads1373232430 ads;

  AdsCancelListener(Ads1373232430 anAds) {
    ads = anAds;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    ads.finish();
  }
}
