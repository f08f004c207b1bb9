/*
 * A field-less singleton DashboardEvent, and as a data object its toString is Refresh.
 */
package com.ixbevia.app.features.dashboard

data object Refresh : DashboardEvent
