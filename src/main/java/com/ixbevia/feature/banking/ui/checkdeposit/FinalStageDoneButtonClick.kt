package com.ixbevia.feature.banking.ui.checkdeposit

/** Invoked when the user taps the done button on the final stage of the check deposit flow. */
data object FinalStageDoneButtonClick : CheckDepositEvent
