/*
 * Event that shows or hides the banking overlay modal.
 */
package com.ixbevia.app.features.dashboard.widgets.banking

data class BankingOverlayModalToggled(val isVisible: Boolean) : BankingWidgetEvent
