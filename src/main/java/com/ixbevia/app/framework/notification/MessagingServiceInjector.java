package com.ixbevia.app.framework.notification;

/**
 * AbstractDismissReceiver-style lookup returns this: InjectableMessagingService casts d() to it.
 */
public interface MessagingServiceInjector {
  /**
   * Inject dependencies into the {@link FirebaseCloudMessagingService}.
   */
  void inject(FirebaseCloudMessagingService service);
}
