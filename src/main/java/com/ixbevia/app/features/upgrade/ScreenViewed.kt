/*
 * Event sent when the upgrade screen's view is tracked.
 */
package com.ixbevia.app.features.upgrade

public data object ScreenViewed : ForceUpdateEvent
