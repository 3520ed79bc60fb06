package com.mm1373232430.android;

/**
 *  Notifies the app's listener that an ad was served, based on the message id.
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
    MiniMob1373232430.adListener.adServed(msgId % 13 != 0);
  }
}
