package com.mm1373232430.android;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Handles clicks in webviews in banner ads. */
class BannerWebViewClient extends WebViewClient {
  final BannerAdView1373232430 bannerView;

  BannerWebViewClient(BannerAdView1373232430 aView) {
    bannerView = aView;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    return true;
  }
}
