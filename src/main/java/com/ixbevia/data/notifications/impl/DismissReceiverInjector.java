package com.ixbevia.data.notifications.impl;

/**
 * Looked up from the receiver's context in AbstractDismissReceiver.inject.
 */
public interface DismissReceiverInjector {
  /**
   * Inject dependencies into the {@link PushNotificationDismissReceiver}.
   */
  void injectReceiver(PushNotificationDismissReceiver broadcastReceiver);
}
