package com.ixbevia.feature.banking.ui.checkdeposit.instructions

/**
 * Effect asking the screen to show the camera permission request after ready is pressed.
 */
data object ShowCameraPermissions : InstructionEffect
