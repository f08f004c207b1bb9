/*
 * Sealed, so a when over DashboardEvent can be exhaustive within this module.
 */
package com.ixbevia.app.features.dashboard

public sealed interface DashboardEvent
