package com.ixbevia.feature.expenses.ui.editexpensedetail

import com.ixbevia.core.analytics.model.ElementStyle
import kotlinx.coroutines.delay

/**
 * Waits 200ms and then fires a Cancel event
 */
internal suspend fun emitCancelAfterDelay(
    eventProcessor: (ExpenseDetailEvent) -> Unit,
    text: String,
    style: ElementStyle
) {
    // If the coroutine is cancelled during this wait, CancelClicked is never sent.
    delay(200)

    eventProcessor(
        CancelClicked(text, style)
    )
}
