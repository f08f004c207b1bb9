/*
 * Sealed marker for event details screen events, implemented only within this module and package.
 */
package com.ixbevia.feature.compliance.ui.eventdetails

internal sealed interface EventDetailsEvent
