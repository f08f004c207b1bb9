/*
 * Animates the pager to the deposit page at index 1, suspending until done.
 */
package com.ixbevia.feature.banking.ui.checkdeposit.instructions

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollInstructionsScreenFifthToDeposit(pagerState: PagerState) {
    pagerState.animateScrollToPage(InstructionScreens.DEPOSIT.value)
}
