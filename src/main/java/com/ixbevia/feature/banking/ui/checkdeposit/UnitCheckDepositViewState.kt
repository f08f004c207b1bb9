/*
 * Screen state: a loading flag plus the theme and language strings.
 */
package com.ixbevia.feature.banking.ui.checkdeposit

data class UnitCheckDepositViewState(
    val loading: Boolean = true,
    val theme: String,
    val language: String,
)
