/*
 * Event carrying whether the camera permission request was granted.
 */
package com.ixbevia.feature.banking.ui.checkdeposit.instructions

data class HandleCameraPermissionResult(
    val isGranted: Boolean,
) : InstructionEvent
