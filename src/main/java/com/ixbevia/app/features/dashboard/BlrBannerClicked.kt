/*
 * Field-less DashboardEvent; as a data object, equality and toString come generated.
 */
package com.ixbevia.app.features.dashboard

public data object BlrBannerClicked : DashboardEvent
