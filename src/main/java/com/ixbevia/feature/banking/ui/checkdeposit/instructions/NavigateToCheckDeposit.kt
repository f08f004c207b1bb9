package com.ixbevia.feature.banking.ui.checkdeposit.instructions

/**
 * Effect telling the screen to navigate to check deposit once camera access is granted.
 */
data object NavigateToCheckDeposit : InstructionEffect
