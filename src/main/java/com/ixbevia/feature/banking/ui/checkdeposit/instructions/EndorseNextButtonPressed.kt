/*
 * Event carrying the next button's text and style, sent as an InstructionEvent.
 */
package com.ixbevia.feature.banking.ui.checkdeposit.instructions

import com.ixbevia.core.analytics.model.ElementStyle

data class EndorseNextButtonPressed(
    val buttonText: String,
    val buttonStyle: ElementStyle,
) : InstructionEvent
