/*
 * Error-screen retry; forces a refresh and logs the button text.
 */
package com.ixbevia.app.features.dashboard.widgets.banking

data class ErrorReloadPressed(val buttonText: String) : BankingWidgetEvent
