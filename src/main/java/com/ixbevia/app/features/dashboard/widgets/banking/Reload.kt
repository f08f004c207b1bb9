/*
 * Reloads the banking data with refresh set to true.
 */
package com.ixbevia.app.features.dashboard.widgets.banking

data object Reload : BankingWidgetEvent
