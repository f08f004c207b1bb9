package com.ixbevia.app.features.dashboard

import com.ixbevia.core.analytics.model.ElementStyle

/**
 * Same fields as DashboardCalsaNexCtaClicked, so only the type tells the two CTAs apart.
 */
data class DashboardOrdersCtaClicked(
    val buttonText: String,
    val asset: String,
    val style: ElementStyle
) : DashboardEvent
