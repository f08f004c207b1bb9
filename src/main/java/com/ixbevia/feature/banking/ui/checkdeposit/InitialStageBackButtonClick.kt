package com.ixbevia.feature.banking.ui.checkdeposit

/** Invoked when the user taps the back button on the first stage of the check deposit flow. */
data object InitialStageBackButtonClick : CheckDepositEvent
