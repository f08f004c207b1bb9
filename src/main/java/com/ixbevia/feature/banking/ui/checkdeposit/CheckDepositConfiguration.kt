/*
 * Sealed base carrying the environment, theme and language strings for check deposit.
 */
package com.ixbevia.feature.banking.ui.checkdeposit

import co.ralsanix.un_components.common.models.UNComponentsEnvironment

sealed class CheckDepositConfiguration(
    val environment: UNComponentsEnvironment,
    val theme: String,
    val language: String,
)
