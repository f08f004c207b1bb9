/*
 * Suspends while the pager animates to the deposit page, index 1.
 */
package com.ixbevia.feature.banking.ui.checkdeposit.instructions

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollInstructionsScreenToDeposit(pagerState: PagerState) {
    pagerState.animateScrollToPage(InstructionScreens.DEPOSIT.value)
}
