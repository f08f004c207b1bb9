/*
 * Animates the pager back to the endorse page at index 0, suspending meanwhile.
 */
package com.ixbevia.feature.banking.ui.checkdeposit.instructions

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollInstructionsScreenToEndorse(pagerState: PagerState) {
    pagerState.animateScrollToPage(InstructionScreens.ENDORSE.value)
}
