/*
 * Event for the ready button on the deposit step, with its text and style.
 */
package com.ixbevia.feature.banking.ui.checkdeposit.instructions

import com.ixbevia.core.analytics.model.ElementStyle

data class DepositImReadyButtonPressed(
    val buttonText: String,
    val buttonStyle: ElementStyle
) : InstructionEvent
