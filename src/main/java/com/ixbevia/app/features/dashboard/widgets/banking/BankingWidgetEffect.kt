/*
 * One-off actions the banking widget asks the UI to perform.
 */
package com.ixbevia.app.features.dashboard.widgets.banking

sealed interface BankingWidgetEffect
