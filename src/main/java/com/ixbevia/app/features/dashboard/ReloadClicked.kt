/*
 * A stateless singleton DashboardEvent, so every reference is the same ReloadClicked instance.
 */
package com.ixbevia.app.features.dashboard

data object ReloadClicked : DashboardEvent
