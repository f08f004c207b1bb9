/*
 * Analytics event sent when the close button on an instructions screen is pressed, with its style
 * and screen info.
 */
package com.ixbevia.feature.banking.ui.checkdeposit.instructions

import app.analytics.screen.ScreenEvent
import com.ixbevia.core.analytics.model.ElementStyle

data class CloseButtonPressed(
    val buttonStyle: ElementStyle,
    val screenInfo: ScreenEvent
) : InstructionEvent
