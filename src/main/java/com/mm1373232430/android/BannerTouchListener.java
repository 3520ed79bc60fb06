package com.mm1373232430.android;

import android.view.MotionEvent;
import android.view.View;

/** Listens for touches on a banner ad. */
class BannerTouchListener implements View.OnTouchListener {
  private float downX, downY;
  final BannerAdView1373232430 bannerView;

  BannerTouchListener(BannerAdView1373232430 aView) {
    bannerView = aView;
  }

  @Override
  public boolean onTouch(View swipeImageView, MotionEvent event) {
    try {
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        bannerView.touchMoved = false;
        downX = event.getX();
        downY = event.getY();
      }
      if (event.getAction() == MotionEvent.ACTION_MOVE) {
        if (Math.abs(downX-event.getX()) > 30) {
          bannerView.touchMoved = true;
        }
        if (Math.abs(downY-event.getY()) > 30) {
          bannerView.touchMoved = true;
        }
        return true;
      }
      if (event.getAction() == MotionEvent.ACTION_UP) {  // click
        if (bannerView.currentAd != null && !bannerView.touchMoved) {
          // Only treat it as a click if the finger did not move
          bannerView.trackClick();
          bannerView.openAd();
        }
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return bannerView.onTouchEvent(event);
  }
}
