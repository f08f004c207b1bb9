package com.ixbevia.feature.banking.ui.checkdeposit.instructions

/**
 * Effect telling the screen to navigate to the camera permissions destination.
 */
data object NavigateToCameraPermissions : InstructionEffect
