/*
 * Singleton DashboardEvent with no payload, so all uses compare equal.
 */
package com.ixbevia.app.features.dashboard

public data object BankingWidgetClicked : DashboardEvent
