/*
 * Immutable compliance widget state. events is null before any successful load and after a load
 * that carried no list.
 */
package com.ixbevia.app.features.dashboard.widgets.compliance

import a9.ComplianceEventUiState

data class ComplianceWidgetViewState(
    val isLoading: Boolean = false,
    val error: Throwable? = null,
    val events: List<ComplianceEventUiState>? = null,
    val isCtaLabelShown: Boolean = false,
)
