/*
 * Maps a pager tab index to the analytics screen event reported for that tab.
 */
package com.ixbevia.feature.banking.ui.checkdeposit.instructions

import app.analytics.screen.ScreenEvent

class TabScreenInfoMapper {
    /**
     * Only index 0 maps to Endorse. Every other value, including 1 and negatives, maps to Deposit.
     */
    fun screenInfoForTab(currentTab: Int): ScreenEvent = if (currentTab == 0) {
        ScreenEvent.CheckDepositInstructionsEndorse
    } else {
        ScreenEvent.CheckDepositInstructionsDeposit
    }
}
