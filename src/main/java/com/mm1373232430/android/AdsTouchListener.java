package com.mm1373232430.android;

import android.view.MotionEvent;
import android.view.View;

/** Listens for touches on the ad. */
class AdsTouchListener implements View.OnTouchListener {
  private float downX, downY;
  final Ads1373232430 ads;

  AdsTouchListener(Ads1373232430 anAds) {
    ads = anAds;
  }

  @Override
  public boolean onTouch(View swipeImageView, MotionEvent event) {
    try {
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
    	  ads.touchMoved = false;
        downX = event.getX();
        downY = event.getY();
      }
      if (event.getAction() == MotionEvent.ACTION_MOVE) {
        if (Math.abs(downX-event.getX()) > 30) {
          ads.touchMoved = true;
        }
        if (Math.abs(downY-event.getY()) > 30) {
        	ads.touchMoved = true;
        }
        return true;
      }
      if (event.getAction() == MotionEvent.ACTION_UP) {  // click
        if (ads.bannerAd != null && !ads.touchMoved) {
          // Only treat it as a click if the finger did not move
          ads.openAd();
          ads.finish();
        }
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
    return ads.onTouchEvent(event);
  }
}
