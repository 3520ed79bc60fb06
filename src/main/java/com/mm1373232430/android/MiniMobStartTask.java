package com.mm1373232430.android;

/** Requests a default ad. */
class MiniMobStartTask implements Runnable {
  final MiniMob1373232430 miniMob;

  MiniMobStartTask(MiniMob1373232430 aMiniMob) {
    miniMob = aMiniMob;
  }

  @Override
  public void run() {
    miniMob.requestDefaultAd();
  }
}
