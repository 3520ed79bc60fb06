package com.mm1373232430.android;

/**
 *  Notifies the app's listener that an ad with a message id was served.
 */
class AdServedWithIdTask implements Runnable {

  final AdFetchTask fetchTask;
  final long msgId;

  AdServedWithIdTask(AdFetchTask aFetchTask, long anId) {
    fetchTask = aFetchTask;
    msgId = anId;
  }

  @Override
  public void run() {
    MiniMob1373232430.adListener.adServed(true);
  }
}
