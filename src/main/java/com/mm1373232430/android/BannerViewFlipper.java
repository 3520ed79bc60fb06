package com.mm1373232430.android;

import android.content.Context;
import android.widget.ViewFlipper;

/** Special subclass of ViewFlipper that stops flipping when detached. */
class BannerViewFlipper extends ViewFlipper {
  final BannerAdView1373232430 bannerView;

  BannerViewFlipper(BannerAdView1373232430 aView, Context context) {
    super(context);
    bannerView = aView;
  }

  @Override
  protected void onDetachedFromWindow() {
    try {
      super.onDetachedFromWindow();
    } catch (IllegalArgumentException e) {
      // Errors while detaching are ignored.
    } catch (Throwable e) {
    }
    stopFlipping();
  }
}
