/*
 * Effect asking the UI to put the given text on the clipboard.
 */
package com.ixbevia.app.features.dashboard.widgets.banking

data class CopyTextToClipboard(val text: String) : BankingWidgetEffect
