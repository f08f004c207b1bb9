/*
 * Sealed root of the UI events that BankingViewModel.onEvent handles.
 */
package com.ixbevia.feature.banking.ui.banking

sealed interface BankingEvent
