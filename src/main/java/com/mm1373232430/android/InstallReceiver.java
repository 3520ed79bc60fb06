package com.mm1373232430.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Resumes the banner view shortly after an install broadcast.
 */
class InstallReceiver extends BroadcastReceiver {
  final BannerAdView1373232430 bannerView;

  InstallReceiver(BannerAdView1373232430 aView) {
    bannerView = aView;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if ("com.pushbox.action.ACTION_INSTALL".equals(intent.getAction())) {
      if (bannerView.mIsInForeground) {
        // Resume after three seconds.
        bannerView.postDelayed(new ResumeTask(this), 3000);
      }
    }
  }
}
