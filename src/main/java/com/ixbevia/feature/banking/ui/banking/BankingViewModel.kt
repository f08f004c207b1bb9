/*
 * Drives the banking screen: it checks whether the user session grants banking access, then builds
 * a per-business banking URL and publishes it in a StateFlow, while redirects and error banners go
 * out as one-off effects through a channel. onEvent stores Plaid link details or check deposit
 * credentials in the state and later reads them back to choose a redirect. checkEntitlements runs
 * at construction and again on LoadBanking, cancelling its earlier job first.
 */
package com.ixbevia.feature.banking.ui.banking

import android.net.Uri
import androidx.lifecycle.viewModelScope
import config.AppEnvironment
import app.mvi.UdfViewModel
import app.net.uri.appendCounterpartyId
import app.net.uri.buildPath
import app.net.uri.withPath
import app.sdk.SdkManagerHolder
import session.UserSessionRepository
import entitlement.hasBankingAccess
import user.UserPath
import com.ixbevia.app.checkdeposit.CheckDepositData
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.resourceWithDelay
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.ixbevia.feature.banking.ui.checkdeposit.CheckDepositFailed
import com.ixbevia.feature.banking.ui.checkdeposit.CheckDepositSuccess
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.sdk.getManager
import app.sdkmanager.setCustomerToken

@HiltViewModel
class BankingViewModel @Inject constructor(
    private val environment: AppEnvironment,
    private val userSessionRepository: UserSessionRepository
) : UdfViewModel<BankingViewState, BankingEvent>() {
    /**
     * Holds the running entitlement check so that a new check can cancel the previous one.
     */
    private var checkEntitlementsJob: Job? = null
    /**
     * resetState restores exactly this value, so a reset also drops any stored Plaid, check
     * deposit, URL or error data.
     */
    private val initialState = BankingViewState(loadingScreen = true)
    private val stateFlow: MutableStateFlow<BankingViewState> = MutableStateFlow(initialState)
    /**
     * Buffered so that trySend from non-suspending code can queue effects without waiting for a
     * collector.
     */
    private val eventChannel = Channel<BankingEffect>(Channel.BUFFERED)
    /**
     * Eagerly drains the channel at once into a shared flow with no replay, so effects sent while
     * nothing collects effects are not delivered later.
     */
    val effects: Flow<BankingEffect> =
        eventChannel.receiveAsFlow().shareIn(viewModelScope,SharingStarted.Eagerly, 0)

    init {
        // When this screen launches, check if we have access to banking.
        checkEntitlements()
    }

    fun getState(): StateFlow<BankingViewState> {
        return stateFlow
    }

    override fun onEvent(event: BankingEvent) {
        when(event) {
            LoadBanking -> {
                // Re-check entitlements for banking.
                checkEntitlements()
            }
            is ShowPlaidLink -> {
                setUnitAccountDetails(event.unitAccountId, event.counterpartyId, event.redirectUrl)
            }
            is PlaidSuccess -> {
                handleCounterpartyRedirect(event.counterpartyId)
            }
            is PlaidExit -> {
                clearLoadingState()
            }
            is ShowCheckDeposit -> {
                // The customer token goes to the shared SDK manager as well as into the state, and
                // the redirect URL is resolved against the environment by withPath before it is
                // stored.
                SdkManagerHolder.getManager().setCustomerToken(event.customerToken)
                setCustomerCredentials(event.unitAccountId, event.customerToken, environment.withPath(event.redirectUrl))
            }
            is CheckDepositClosed -> {
                // The result is handled before clearCheckDepositState because the success redirect
                // reads checkDepositData from the state; clearing first would lose the URL.
                when(val result = event.depositResult) {
                    is CheckDepositSuccess -> {
                        // Redirect to the check deposit's redirect URL
                        stateFlow.value.checkDepositData?.redirectUrl?.let { redirectUrl ->
                            eventChannel.trySend(Redirect(redirectUrl))
                        }
                    }
                    is CheckDepositFailed -> {
                        eventChannel.trySend(ShowErrorBanner(result.error))
                    }
                    // A null result sends no effect but still falls through to clearing the check
                    // deposit data.
                    null -> { /* no-op */ }
                }
                // Clear the check deposit state
                clearCheckDepositState()
            }
        }
    }

    private fun clearCheckDepositState() {
        stateFlow.update {
            it.copy(checkDepositData = null)
        }
    }

    /**
     * Removes only the three Plaid fields; loadingScreen, url and checkDepositData are left as
     * they are.
     */
    private fun clearLoadingState() {
        stateFlow.update {
            it.copy(
                plaidUnitAccountId = null,
                plaidCounterpartyId = null,
                plaidRedirectUrl = null
            )
        }
    }

    private fun setCustomerCredentials(
        unitAccountId: String,
        customerToken: String,
        redirectUrl: String
    ) {
        stateFlow.update {
            it.copy(checkDepositData = CheckDepositData(unitAccountId, customerToken, redirectUrl))
        }
    }

    /**
     * Stores the Plaid details that handleCounterpartyRedirect later reads when PlaidSuccess
     * arrives.
     */
    private fun setUnitAccountDetails(
        unitAccountId: String,
        counterpartyId: String?,
        redirectUrl: String?
    ) {
        stateFlow.update {
            it.copy(plaidUnitAccountId = unitAccountId,
                plaidCounterpartyId = counterpartyId,
                plaidRedirectUrl = redirectUrl)
        }
    }

    private fun handleCounterpartyRedirect(counterpartyId: String) {
        val currentState = stateFlow.value
        // A stored plaidRedirectUrl gets the counterparty id appended; when it is null, the
        // banking URL in state is used as it is, without the id. If both are null, no redirect is
        // sent.
        val redirectUrl = currentState.plaidRedirectUrl?.appendCounterpartyId(counterpartyId)
            ?: currentState.url
        redirectUrl?.let {
            eventChannel.trySend(Redirect(it))
        }
        // Runs on every path, so the Plaid fields are gone after each PlaidSuccess, with or
        // without a redirect.
        clearLoadingState()
    }

    private fun checkEntitlements() {
        checkEntitlementsJob?.cancel()
        checkEntitlementsJob = viewModelScope.launch {
            // Each session emission arrives wrapped as Loading, Error or Success; collectLatest
            // cancels the block still running for the previous emission, including a nested
            // collectUserSession, so at most one inner collection runs per job.
            userSessionRepository.watchUserSessionData().resourceWithDelay(0L, 0L).collectLatest { result ->
                when (result) {
                    is Resource.Loading -> {
                        resetState()
                    }

                    is Resource.Error -> {
                        setError(result.cause)
                    }

                    is Resource.Success -> {
                        // Null entitlements count as no access because only an explicit true
                        // passes.
                        val entitledToBanking = result.data.entitlements?.hasBankingAccess() == true
                        if (entitledToBanking) {
                            collectUserSession()
                        } else {
                            // Without banking access the state returns to initialState, so the
                            // loading screen stays on.
                            resetState()
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens a second subscription to the session flow and suspends until cancelled by the outer
     * collectLatest or by the job; every Success rebuilds the URL.
     */
    private suspend fun collectUserSession() {
        userSessionRepository.watchUserSessionData().collect { userResult ->
            when (userResult) {
                is Resource.Loading -> {
                    resetState()
                }
                is Resource.Error -> {
                    setError(error = userResult.cause)
                }
                is Resource.Success -> {
                    val user = userResult.data
                    val baseUri = environment.baseUri
                    // The user's business entity UUID, encoded by UserPath, becomes the path under
                    // the environment's base URI.
                    val bankingUri: Uri = baseUri.buildPath(UserPath.encode(user.businessEntityUuid))
                    // Clears any earlier error and hides the loading screen in the same update, so
                    // the view gets the URL together with both changes.
                    stateFlow.update { it.copy(url = bankingUri.toString(), fullScreenException = null, loadingScreen = false) }
                }
            }
        }
    }

    /**
     * Hides the loading screen and drops the URL, so the view is left with only the exception to
     * show.
     */
    private fun setError(error: Throwable) {
        stateFlow.update {
            it.copy(
                loadingScreen = false,
                url = null,
                fullScreenException = error
            )
        }
    }

    private fun resetState() {
        stateFlow.update { initialState }
    }

    companion object
}
