package com.mm1373232430.android;

/**
 *  Notifies the app's listener that no ad was served, as the answer held no ad.
 */
class ServiceSkipTask implements Runnable {

  final Service1373232430 service;

  ServiceSkipTask(Service1373232430 aService) {
    service = aService;
  }

  @Override
  public void run() {
    MiniMob1373232430.adListener.adServed(false);
  }
}
