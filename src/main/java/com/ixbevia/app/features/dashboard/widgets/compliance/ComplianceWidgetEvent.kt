/*
 * Marker for the events that ComplianceWidgetViewModel.onEvent dispatches on.
 */
package com.ixbevia.app.features.dashboard.widgets.compliance

sealed interface ComplianceWidgetEvent
