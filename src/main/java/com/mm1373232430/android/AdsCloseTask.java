package com.mm1373232430.android;

/**
 * Closes the ads display activity, dismissing any open dialogs first.
 */
class AdsCloseTask implements Runnable {
  final Ads1373232430 ads;

  AdsCloseTask(Ads1373232430 a) {
    ads = a;
  }

  @Override
  public void run() {
    if (ads.progressDialog != null) {
      ads.progressDialog.dismiss();
    }
    if (ads.adDialog != null) {
      ads.adDialog.dismiss();
    }
    if (ads.expiryHandler != null) {
      ads.expiryHandler.removeCallbacks(ads.expiryRunnable);
    }
    ads.finish();
  }
}
