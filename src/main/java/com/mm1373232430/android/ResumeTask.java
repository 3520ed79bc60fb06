package com.mm1373232430.android;

/**
 * Tells the bannerView to resume.
 */
class ResumeTask implements Runnable {
  final InstallReceiver receiver;

  ResumeTask(InstallReceiver aReceiver) {
    receiver = aReceiver;
  }

  @Override
  public void run() {
    receiver.bannerView.resume();
  }
}
