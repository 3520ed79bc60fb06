package com.mm1373232430.android;

import java.util.TimerTask;

/**
 * Hides the current ad.
 */
class HideAdTask extends TimerTask {
  private final BannerAdView1373232430 bannerView;

  public HideAdTask(BannerAdView1373232430 bannerAdView) {
    bannerView = bannerAdView;
  }

  /** {@inheritDoc} */
  @Override
  public void run() {
    bannerView.hideAd();
  }
}
