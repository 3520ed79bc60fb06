package com.mm1373232430.android;

import android.content.DialogInterface;

/** Releases the ad web view and dialog when dismissed. */
class AdsDismissListener implements DialogInterface.OnDismissListener {
  final Ads1373232430 ads;

  AdsDismissListener(Ads1373232430 anAds) {
    ads = anAds;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // Stop loading and release the web view.
    try {
      if (ads.adWebView != null) {
        ads.adWebView.stopLoading();
        ads.adWebView.removeAllViews();
        ads.adWebView.destroy();
      }
    } catch (Throwable e) {
    }
    try {
      if (ads.adDialog != null) {
        ads.adDialog.dismiss();
      }
    } catch (Throwable e) {
    }
  }
}
