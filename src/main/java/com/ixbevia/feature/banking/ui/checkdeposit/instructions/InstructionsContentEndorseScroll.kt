/*
 * Suspends while the pager animates to the endorse page, index 0.
 */
package com.ixbevia.feature.banking.ui.checkdeposit.instructions

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollInstructionsContentToEndorse(pagerState: PagerState) {
    pagerState.animateScrollToPage(InstructionScreens.ENDORSE.value)
}
