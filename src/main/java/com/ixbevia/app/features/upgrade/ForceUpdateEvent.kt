/*
 * Sealed root of events the upgrade screen passes to processEvent.
 */
package com.ixbevia.app.features.upgrade

public sealed interface ForceUpdateEvent
