/*
 * Event with no data, sent when the deposit instructions step is shown.
 */
package com.ixbevia.feature.banking.ui.checkdeposit.instructions

data object DepositScreenViewed : InstructionEvent
