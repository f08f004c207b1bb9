/*
 * Carries a product's name and slug as a DashboardEvent value.
 */
package com.ixbevia.app.features.dashboard

data class DashboardCalsaNexItemClicked(
    val productName: String,
    val productSlug: String
) : DashboardEvent
