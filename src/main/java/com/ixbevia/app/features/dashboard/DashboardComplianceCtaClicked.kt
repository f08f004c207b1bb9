/*
 * DashboardEvent with button text, asset, ElementStyle and a TabNavigationItem; equal only when
 * all four fields match.
 */
package com.ixbevia.app.features.dashboard

import com.ixbevia.app.features.tabnavigation.TabNavigationItem
import com.ixbevia.core.analytics.model.ElementStyle

public data class DashboardComplianceCtaClicked(
    val buttonText: String,
    val asset: String,
    val style: ElementStyle,
    val tabNavigationItem: TabNavigationItem
) : DashboardEvent
