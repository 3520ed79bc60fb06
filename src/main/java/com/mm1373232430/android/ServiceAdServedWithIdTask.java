package com.mm1373232430.android;

/**
 * Notifies the app's listener that an ad with a message id was served.
 */
class ServiceAdServedWithIdTask implements Runnable {

  final Service1373232430 service;
  final long msgId;

  ServiceAdServedWithIdTask(Service1373232430 aService, long anId) {
    service = aService;
    msgId = anId;
  }

  @Override
  public void run() {
	  MiniMob1373232430.adListener.adServed(true);
  }
}
