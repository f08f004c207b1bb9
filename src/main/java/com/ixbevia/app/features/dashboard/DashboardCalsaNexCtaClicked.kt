/*
 * Carries a CTA's button text, asset and style as a DashboardEvent.
 */
package com.ixbevia.app.features.dashboard

import com.ixbevia.core.analytics.model.ElementStyle

data class DashboardCalsaNexCtaClicked(
    val buttonText: String,
    val asset: String,
    val style: ElementStyle
) : DashboardEvent
