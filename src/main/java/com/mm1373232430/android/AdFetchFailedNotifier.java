package com.mm1373232430.android;

/**
 *  Notifies the app that we failed after a fetch if they give us a listener.
 */
class AdFetchFailedNotifier implements Runnable {

  final AdFetchTask fetchTask;

  AdFetchFailedNotifier(AdFetchTask aFetchTask) {
    fetchTask = aFetchTask;
  }

  @Override
  public void run() {
    MiniMob1373232430.adListener.adServed(false);
  }
}
