/*
 * A banking event carrying the check deposit outcome, which may be null.
 */
package com.ixbevia.feature.banking.ui.banking

import com.ixbevia.feature.banking.ui.checkdeposit.CheckDepositResult

data class CheckDepositClosed(
    val depositResult: CheckDepositResult?,
) : BankingEvent
