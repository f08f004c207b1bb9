/*
 * A field-less singleton DashboardEvent, and as a data object its toString is ScreenViewed.
 */
package com.ixbevia.app.features.dashboard

data object ScreenViewed : DashboardEvent
