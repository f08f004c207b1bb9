/*
 * Starts the Plaid Link flow once, draws the shared Plaid screen from view state, and maps
 * one-time results to the exit or success callbacks.
 */
package com.ixbevia.feature.banking.ui.bankingplaid

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import com.ixbevia.core.plaid.PlaidLinkScreen

@Composable
fun BankingPlaidLinkScreen(
    viewModel: BankingPlaidLinkViewModel = hiltViewModel(),
    unitAccountId: String,
    counterpartyId: String? = null,
    onExit: () -> Unit,
    onSuccess: (counterpartyId: String) -> Unit,
) {
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Keyed on Unit, so initialization runs on entering composition, not on each recomposition.
    LaunchedEffect(Unit) {
        viewModel.onEvent(InitializePlaidLink(unitAccountId, counterpartyId))
    }
    LaunchedEffect(Unit) {
        // Each collected result calls its callback, and results are not kept in view state.
        viewModel.events.collect { result ->
            when (result) {
                is OnSuccess -> onSuccess(result.counterpartyId)
                is OnExit -> onExit()
            }
        }
    }

    // The retry label is wrapped in ReloadClick for the view model.
    PlaidLinkScreen(
        state.error,
        state.linkToken,
        state.loading,
    ) { viewModel.onEvent(ReloadClick(it)) }
}
