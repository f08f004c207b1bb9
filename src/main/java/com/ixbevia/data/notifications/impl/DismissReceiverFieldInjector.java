package com.ixbevia.data.notifications.impl;

import notifications.PushNotificationAnalytics;
import notifications.PushNotificationRepository;

/** This class contains static methods to perform field injection on {@link PushNotificationDismissReceiver} */
public final class DismissReceiverFieldInjector {
  /**
   * Parameter names differ from the fields: tracker sets the analytics field and reporter sets the
   * repository field.
   */
  public static void injectTracker(PushNotificationDismissReceiver instance, PushNotificationAnalytics tracker) {
    instance.pushNotificationAnalytics = tracker;
  }

  public static void injectReporter(PushNotificationDismissReceiver instance, PushNotificationRepository reporter) {
    instance.pushNotificationRepository = reporter;
  }
}
