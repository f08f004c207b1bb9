/*
 * Every user action the banking widget view model handles.
 */
package com.ixbevia.app.features.dashboard.widgets.banking

sealed interface BankingWidgetEvent
