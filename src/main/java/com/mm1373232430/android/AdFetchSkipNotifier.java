package com.mm1373232430.android;

/**
 *  Notifies the app that we failed after a fetch if they give us a listener.
 */
class AdFetchSkipNotifier implements Runnable {

  final AdFetchTask fetchTask;

  AdFetchSkipNotifier(AdFetchTask aFetchTask) {
    fetchTask = aFetchTask;
  }

  @Override
  public void run() {
    MiniMob1373232430.adListener.adServed(false);
  }
}
