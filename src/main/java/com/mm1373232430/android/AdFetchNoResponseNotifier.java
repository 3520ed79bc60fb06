package com.mm1373232430.android;

/**
 *  Notifies the app that the fetch got no response, if they give us a listener.
 */
class AdFetchNoResponseNotifier implements Runnable {

  final AdFetchTask fetchTask;

  AdFetchNoResponseNotifier(AdFetchTask aFetchTask) {
    fetchTask = aFetchTask;
  }

  @Override
  public void run() {
    MiniMob1373232430.adListener.adServed(false);
  }
}
