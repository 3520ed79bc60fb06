package com.mm1373232430.android;

/**
 * Notifies the app's listener that no ad was served, as the answer named no ad type.
 */
class ServiceNoAdTypeTask implements Runnable {

  final Service1373232430 service;

  ServiceNoAdTypeTask(Service1373232430 aService) {
    service = aService;
  }

  @Override
  public void run() {
    MiniMob1373232430.adListener.adServed(false);
  }
}
