package com.ixbevia.feature.banking.ui.checkdeposit

/** Fires on initialization result of check deposit view. */
data class OnLoadResult(
    val error: Throwable? = null,
) : CheckDepositEvent
