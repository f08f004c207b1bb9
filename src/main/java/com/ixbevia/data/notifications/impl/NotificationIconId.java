/*
 * Exposes a mutable static int holding the launcher icon drawable resource id.
 */
package com.ixbevia.data.notifications.impl;

public final class NotificationIconId {
  public static int iconResId = R.drawable.ic_launcher_icon;
}
