package com.mm1373232430.android;

/**
 * Notifies the app's listener whether an ad was served, based on the given value.
 */
class ServiceAdServedWithValueTask implements Runnable {

  final Service1373232430 service;
  final String value;

  ServiceAdServedWithValueTask(Service1373232430 aService, String setValue) {
    service = aService;
    value = setValue;
  }

  @Override
  public void run() {
	  MiniMob1373232430.adListener.adServed(value != null);
  }
}
