/*
 * Field-less singleton DashboardEvent; every reference is the same instance.
 */
package com.ixbevia.app.features.dashboard

public data object PullToRefresh : DashboardEvent
