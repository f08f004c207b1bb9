/*
 * Result variant carrying the throwable behind a failed deposit.
 */
package com.ixbevia.feature.banking.ui.checkdeposit

data class CheckDepositFailed(val error: Throwable) : CheckDepositResult
