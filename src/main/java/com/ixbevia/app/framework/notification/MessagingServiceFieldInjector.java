package com.ixbevia.app.framework.notification;

import com.ixbevia.core.errors.reporting.ErrorReporting;

/** This class contains static methods to perform field injection on {@link FirebaseCloudMessagingService} */
public final class MessagingServiceFieldInjector {
  /**
   * Both setters assign the fields directly, so those fields must stay reachable from this package
   * for injection to work.
   */
  public static void injectErrorReporting(FirebaseCloudMessagingService instance, ErrorReporting errorReporting) {
    instance.errorReporting = errorReporting;
  }

  public static void injectDependencies(FirebaseCloudMessagingService instance, PushNotificationHandler pushNotificationHandler) {
    instance.pushNotificationHandler = pushNotificationHandler;
  }
}
