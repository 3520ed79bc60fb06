package com.mm1373232430.android;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Cancels a notification.
 */
class CancelNotificationTask implements Runnable {

  final Service1373232430 service;

  CancelNotificationTask(Service1373232430 aService) {
    service = aService;
  }

  @Override
  public void run() {
    try {
      NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
      manager.cancel(998);
    } catch (Exception e) {
      Constants.sendException(e);
    }
  }
}
