/*
 * Exposes a mutable static int holding the gis_decline_consent_label string resource id.
 */
package com.ixbevia.data.notifications.impl;

public final class NotificationTextId {
  public static int textResId = R.string.gis_decline_consent_label;
}
