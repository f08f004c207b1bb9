/*
 * Sealed outcome type of a check deposit, implemented by success and failure.
 */
package com.ixbevia.feature.banking.ui.checkdeposit

sealed interface CheckDepositResult
