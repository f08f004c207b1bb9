package com.ixbevia.feature.banking.ui.checkdeposit

/**
 * Emitted when a check deposit is created.
 *
 * @param depositId id of the created deposit
 * @param depositType type of the created deposit
 */
data class OnDepositCreated(
    val depositId: String,
    val depositType: String,
) : CheckDepositEvent
