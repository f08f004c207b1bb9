/*
 * Singleton dashboard event raised when the CalmeLio banner is clicked.
 */
package com.ixbevia.app.features.dashboard

data object CalmeLioBannerClicked : DashboardEvent
