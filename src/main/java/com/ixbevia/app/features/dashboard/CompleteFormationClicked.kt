/*
 * DashboardEvent holding button text and ElementStyle; data class gives value-based equality.
 */
package com.ixbevia.app.features.dashboard

import com.ixbevia.core.analytics.model.ElementStyle

public data class CompleteFormationClicked(
    val buttonText: String,
    val buttonStyle: ElementStyle
) : DashboardEvent
