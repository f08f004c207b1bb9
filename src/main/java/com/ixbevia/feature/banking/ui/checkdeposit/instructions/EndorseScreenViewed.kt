/*
 * Event with no data, marking that the endorse screen was shown.
 */
package com.ixbevia.feature.banking.ui.checkdeposit.instructions

data object EndorseScreenViewed : InstructionEvent
