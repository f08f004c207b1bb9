/*
 * A banking effect, not an event, carrying a non-null URL string.
 */
package com.ixbevia.feature.banking.ui.banking

data class Redirect(
    val url: String,
) : BankingEffect
