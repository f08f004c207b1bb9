/*
 * Stateless event asking the event details screen to load again.
 */
package com.ixbevia.feature.compliance.ui.eventdetails

internal data object ReloadScreen : EventDetailsEvent
