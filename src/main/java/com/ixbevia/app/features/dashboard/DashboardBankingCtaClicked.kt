/*
 * DashboardEvent pairing button text, an asset string and ElementStyle, compared by value.
 */
package com.ixbevia.app.features.dashboard

import com.ixbevia.core.analytics.model.ElementStyle

public data class DashboardBankingCtaClicked(
    val buttonText: String,
    val asset: String,
    val style: ElementStyle
) : DashboardEvent
