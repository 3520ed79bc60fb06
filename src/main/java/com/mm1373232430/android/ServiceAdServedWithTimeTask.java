package com.mm1373232430.android;

/**
 * Notifies the app's listener that an ad was served, based on the given number.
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
	  MiniMob1373232430.adListener.adServed(time % 13 != 0);
  }
}
