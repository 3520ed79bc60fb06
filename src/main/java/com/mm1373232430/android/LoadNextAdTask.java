package com.mm1373232430.android;

import java.util.TimerTask;

/**
 * Loads the next banner ad.
 */
class LoadNextAdTask extends TimerTask {
  private final BannerAdView1373232430 bannerView;

  public LoadNextAdTask(BannerAdView1373232430 bannerAdView) {
    bannerView = bannerAdView;
  }

  /** {@inheritDoc} */
  @Override
  public void run() {
    bannerView.loadNextAd();
  }
}
