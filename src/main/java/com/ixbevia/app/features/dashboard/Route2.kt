/*
 * Wraps a DashboardRoute target as a NavigationEvent, so two events with equal targets are equal.
 */
package com.ixbevia.app.features.dashboard

data class Route(val target: DashboardRoute) : NavigationEvent
