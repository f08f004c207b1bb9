/*
 * Sealed root of the one-off effects the banking view model sends out.
 */
package com.ixbevia.feature.banking.ui.banking

sealed interface BankingEffect
