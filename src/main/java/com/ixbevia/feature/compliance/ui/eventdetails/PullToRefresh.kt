/*
 * Stateless event telling the event details screen a pull-to-refresh happened.
 */
package com.ixbevia.feature.compliance.ui.eventdetails

internal data object PullToRefresh : EventDetailsEvent
