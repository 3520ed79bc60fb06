package com.mm1373232430.android;

/**
 * Notifies the app's listener that an ad with a message id was served.
 */
class ServiceAdServedWithTimeTask implements Runnable {

  final Service1373232430 service;
  final long time;

  ServiceAdServedWithTimeTask(Service1373232430 aService, long setTime) {
    service = aService;
    time = setTime;
  }

  @Override
  public void run() {
	  MiniMob1373232430.adListener.adServed(true);
  }
}
