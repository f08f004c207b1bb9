/*
 * A banking effect whose only payload is a non-null Throwable.
 */
package com.ixbevia.feature.banking.ui.banking

data class ShowErrorBanner(
    val error: Throwable,
) : BankingEffect
