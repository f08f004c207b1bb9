/*
 * Reloads the banking data with refresh set to false.
 */
package com.ixbevia.app.features.dashboard.widgets.banking

data object Restart : BankingWidgetEvent
