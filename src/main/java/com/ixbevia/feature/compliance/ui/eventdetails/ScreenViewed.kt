/*
 * Stateless event reporting that the event details screen was shown.
 */
package com.ixbevia.feature.compliance.ui.eventdetails

internal data object ScreenViewed : EventDetailsEvent
