/*
 * Drives a bank-account linking screen with Plaid: it fetches a link token from the repository,
 * waits for the Plaid flow to report a public token through the signaler, then submits that token
 * and sends the returned counterparty id as a one-shot event. The ids held in state choose the
 * repository calls. With both unitAccountId and counterpartyId set, the relink variants are used;
 * with only unitAccountId, the plain link variants run. Each repository flow has its own inner
 * FlowCollector that maps Loading, Success and Error onto state updates. The institution and
 * accounts from a successful link live in private fields outside the view state and are cleared
 * along with the ids on exit or success.
 */
package com.ixbevia.feature.banking.ui.bankingplaid

import app.analytics.PlaidAnalytics
import androidx.lifecycle.viewModelScope
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.catchErrorsAsResource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import banking.plaid.LinkExit
import banking.plaid.LinkSuccess
import banking.plaid.PlaidAccount
import banking.plaid.PlaidInstitution
import banking.plaid.PlaidSignal
import banking.BankingRepository
import com.ixbevia.banking.plaid.PlaidSignaler
import app.mvi.UdfViewModel

@HiltViewModel
class BankingPlaidLinkViewModel @Inject constructor(
    private val bankingRepository: BankingRepository,
    private val plaidSignaler: PlaidSignaler,
    private val plaidAnalytics: PlaidAnalytics
) : UdfViewModel<BankingPlaidLinkViewState, BankingPlaidLinkEvent>() {

    /**
     * The single source of view state; all changes go through update, and the UI sees it only as
     * the read-only state.
     */
    private val mutableState = MutableStateFlow(BankingPlaidLinkViewState())
    val state: StateFlow<BankingPlaidLinkViewState> = mutableState

    /**
     * The buffered channel lets the collectors send with trySend without suspending; receiveAsFlow
     * hands each event to one receiver only once.
     */
    private val eventChannel = Channel<BankingPlaidLinkResult>(Channel.BUFFERED)
    val events: Flow<BankingPlaidLinkResult> = eventChannel.receiveAsFlow()

    /**
     * These come from the last LinkSuccess signal and are read by the submit calls, so they must
     * be set before submitPlaid runs.
     */
    private var selectedInstitution: PlaidInstitution? = null
    private var accounts: List<PlaidAccount> = emptyList()

    init {
        // Signals are collected for the whole ViewModel lifetime, so a Plaid result is handled
        // even if it arrives before any event.
        watchPlaidSignaler()
    }

    override fun onEvent(event: BankingPlaidLinkEvent) {
        when (event) {
            is InitializePlaidLink -> {
                // The ids must be stored first, because fetchPlaidTokenForState reads them back
                // from state rather than from the event.
                updateAccountIds(
                    unitAccountId = event.unitAccountId,
                    counterpartyId = event.counterpartyId
                )
                fetchPlaidTokenForState()
            }

            is ReloadClick -> {
                // Without a link token the flow starts over; otherwise the submit is retried.
                if (state.value.linkToken == null) {
                    fetchPlaidTokenForState()
                } else {
                    // This does nothing if no public token has arrived yet, since submitPlaid
                    // needs one.
                    submitPlaid()
                }
            }
        }
    }

    private fun fetchPlaidLinkToken() {
        viewModelScope.launch {
            bankingRepository
                .getPlaidLinkToken()
                .catchErrorsAsResource()
                .collect(LinkTokenCollector())
        }
    }

    private fun fetchPlaidRelinkToken(
        unitAccountId: String,
        counterpartyId: String
    ) {
        viewModelScope.launch {
            bankingRepository
                .getPlaidRelinkToken(
                    unitAccountId = unitAccountId,
                    counterpartyId = counterpartyId
                )
                .catchErrorsAsResource()
                .collect(RelinkTokenCollector())
        }
    }

    /**
     * For example, unitAccountId "u1" with counterpartyId null takes the elvis branch and fetches
     * a link token; both set fetch a relink token. A null unitAccountId starts no fetch and leaves
     * state unchanged.
     */
    private fun fetchPlaidTokenForState() {
        state.value.unitAccountId?.let { unitAccountId ->
            state.value.counterpartyId?.let { counterpartyId ->
                fetchPlaidRelinkToken(
                    unitAccountId = unitAccountId,
                    counterpartyId = counterpartyId
                )
            } ?: fetchPlaidLinkToken()
        }
    }

    /**
     * It needs both publicToken and unitAccountId, or nothing is sent. The relink path passes the
     * institution and accounts as arguments, while submitPlaidLinkToken reads the same fields
     * directly.
     */
    private fun submitPlaid() {
        state.value.publicToken?.let { publicToken ->
            state.value.unitAccountId?.let { unitAccountId ->
                state.value.counterpartyId?.let { counterpartyId ->
                    submitPlaidRelinkToken(
                        publicToken = publicToken,
                        unitAccountId = unitAccountId,
                        counterpartyId = counterpartyId,
                        institution = selectedInstitution,
                        accounts = accounts
                    )
                } ?: submitPlaidLinkToken(
                    publicToken = publicToken,
                    unitAccountId = unitAccountId
                )
            }
        }
    }

    private fun submitPlaidLinkToken(
        publicToken: String,
        unitAccountId: String
    ) {
        // The job runs in viewModelScope, so clearing the ViewModel cancels any submit that is
        // still in flight.
        viewModelScope.launch {
            bankingRepository
                .submitPlaidLinkToken(
                    publicToken = publicToken,
                    unitAccountId = unitAccountId,
                    institution = selectedInstitution,
                    accounts = accounts
                )
                .catchErrorsAsResource()
                .collect(SubmitLinkTokenCollector())
        }
    }

    private fun submitPlaidRelinkToken(
        publicToken: String,
        unitAccountId: String,
        counterpartyId: String,
        institution: PlaidInstitution?,
        accounts: List<PlaidAccount>
    ) {
        viewModelScope.launch {
            bankingRepository
                .submitPlaidRelinkToken(
                    publicToken = publicToken,
                    unitAccountId = unitAccountId,
                    counterpartyId = counterpartyId,
                    institution = institution,
                    accounts = accounts
                )
                .catchErrorsAsResource()
                .collect(SubmitRelinkTokenCollector())
        }
    }

    private fun watchPlaidSignaler() {
        viewModelScope.launch {
            plaidSignaler
                .signals
                .collect(PlaidSignalCollector())
        }
    }

    private fun clearPlaidSelection() {
        // The ids and tokens are reset so that a later InitializePlaidLink or ReloadClick starts
        // from an empty flow instead of reusing a stale token.
        mutableState.update {
            it.copy(
                loading = false,
                error = null,
                unitAccountId = null,
                counterpartyId = null,
                linkToken = null,
                publicToken = null
            )
        }
        selectedInstitution = null
        accounts = emptyList()
    }

    private fun setError(error: Throwable) {
        // The analytics exit is recorded on every error from any of the four repository flows,
        // before the error reaches state.
        plaidAnalytics.onPlaidScreenExit()
        mutableState.update {
            it.copy(
                loading = false,
                error = error
            )
        }
    }

    private fun setLinkToken(linkToken: String) {
        // Storing the token also ends the loading started by the Loading resource of the same
        // flow.
        mutableState.update {
            it.copy(
                loading = false,
                linkToken = linkToken
            )
        }
    }

    private fun setLoading() {
        // Any earlier error is dropped as soon as a new request starts, so a retry hides the
        // previous failure.
        mutableState.update {
            it.copy(
                loading = true,
                error = null
            )
        }
    }

    private fun emitCounterpartySelected(counterpartyId: String) {
        // Selection state is cleared before OnSuccess is sent, so the flow is already reset when a
        // receiver handles the event.
        clearPlaidSelection()
        eventChannel.trySend(OnSuccess(counterpartyId))
    }

    /**
     * Both ids are overwritten together, even when null, so a link request never inherits a
     * counterpartyId from an earlier relink.
     */
    private fun updateAccountIds(
        unitAccountId: String?,
        counterpartyId: String?
    ) {
        mutableState.update {
            it.copy(
                unitAccountId = unitAccountId,
                counterpartyId = counterpartyId
            )
        }
    }

    /**
     * For this collector, a successful result is the link token itself.
     */
    private inner class LinkTokenCollector : FlowCollector<Resource<String>> {
        override suspend fun emit(value: Resource<String>) {
            when (value) {
                is Resource.Loading -> setLoading()
                is Resource.Success -> setLinkToken(value.data)
                is Resource.Error -> setError(value.cause)
            }
        }
    }

    private inner class RelinkTokenCollector : FlowCollector<Resource<String>> {
        override suspend fun emit(value: Resource<String>) {
            when (value) {
                is Resource.Loading -> setLoading()
                is Resource.Success -> setLinkToken(linkToken = value.data)
                is Resource.Error -> setError(value.cause)
            }
        }
    }

    /**
     * For this collector, the Success data is taken as the counterparty id and handed to
     * emitCounterpartySelected.
     */
    private inner class SubmitLinkTokenCollector : FlowCollector<Resource<String>> {
        override suspend fun emit(value: Resource<String>) {
            when (value) {
                is Resource.Loading -> setLoading()
                is Resource.Success -> emitCounterpartySelected(value.data)
                is Resource.Error -> setError(value.cause)
            }
        }
    }

    private inner class SubmitRelinkTokenCollector : FlowCollector<Resource<String>> {
        override suspend fun emit(value: Resource<String>) {
            when (value) {
                is Resource.Loading -> setLoading()
                is Resource.Success -> emitCounterpartySelected(value.data)
                is Resource.Error -> setError(value.cause)
            }
        }
    }

    private inner class PlaidSignalCollector : FlowCollector<PlaidSignal> {
        override suspend fun emit(value: PlaidSignal) {
            when (value) {
                is LinkExit -> {
                    // On exit, the tokens and ids are reset before OnExit is sent, just as on
                    // success.
                    clearPlaidSelection()
                    eventChannel.trySend(OnExit)
                }

                is LinkSuccess -> {
                    // The public token, institution and accounts are all stored before
                    // submitPlaid, which reads them from state and the fields. A ReloadClick after
                    // a failed submit can then resend them.
                    mutableState.update {
                        it.copy(publicToken = value.publicToken)
                    }
                    selectedInstitution = value.institution
                    accounts = value.accounts
                    submitPlaid()
                }
            }
        }
    }
}
