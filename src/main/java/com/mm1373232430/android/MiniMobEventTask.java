package com.mm1373232430.android;

/**
 * Requests an ad for a given type of event.
 */
class MiniMobEventTask implements Runnable {
  final MiniMob1373232430 miniMob;
  final String key;
  final String value;

  MiniMobEventTask(MiniMob1373232430 aMiniMob, String setKey, String setValue) {
    miniMob = aMiniMob;
    key = setKey;
    value = setValue;
  }

  @Override
  public void run() {
    miniMob.sendAdRequest(key, value);
  }
}
