/*
 * Drives the compliance screen for one business entity. It merges the entitlement and scorecard
 * streams into a single state flow, turns UI events into analytics calls, refreshes and
 * navigation, and emits one-off routes through a channel. Creating the view model starts one
 * long-lived collection whose results overwrite the state. Refreshes call the repositories' reload
 * methods and leave that collection running. Pull-to-refresh flags existing content so the merge
 * step keeps showing it instead of switching to Loading.
 */
package com.ixbevia.feature.compliance.ui.screen

import android.net.Uri
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.compliance.repository.ComplianceEventRepository
import app.deeplink.DeeplinkDispatcher
import app.deeplink.DeeplinkResolver
import app.mvi.UdfViewModel
import com.ixbevia.core.errors.reporting.ErrorReporting
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.withRetry
import com.ixbevia.core.ui.utils.UriFilter
import com.ixbevia.core.ui.utils.launchView
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import compliance.modal.ScreenRoute.WebViewRoute
import entitlement.EntitlementRepository
import entitlement.hasProductsAccess
import entitlement.isEntitled
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel(assistedFactory = ComplianceViewModel.Factory::class)
class ComplianceViewModel @AssistedInject constructor(
    @Assisted private val businessEntityUuid: String,
    private val analytics: Analytics,
    private val complianceRepository: ComplianceEventRepository,
    private val deepLinkDispatcher: DeeplinkDispatcher,
    private val deepLinkResolver: DeeplinkResolver,
    private val entitlementRepository: EntitlementRepository,
    private val errorReporting: ErrorReporting,
    private val uriParser: UriFilter
) : UdfViewModel<ComplianceState, ComplianceEvent>() {

    /**
     * Starts as Loading. Only the combine collector and pullToRefresh write to it.
     */
    private var mutableState = MutableStateFlow<ComplianceState>(ComplianceState.Loading)
    val uiState: StateFlow<ComplianceState>
        get() = mutableState.asStateFlow()

    /**
     * Buffered, so send in navigateToDestination suspends only once the buffer is full. shareIn
     * starts eagerly with no replay, so a route emitted while nothing collects effects is lost.
     */
    private val events = Channel<ComplianceRoute>(capacity = Channel.BUFFERED)
    val effects: Flow<ComplianceRoute> = events.receiveAsFlow()
        .shareIn(viewModelScope, SharingStarted.Eagerly)

    /**
     * Held so that each new launch can cancel the previous job of the same kind.
     */
    private var scorecardJob: Job? = null
    private var pullToRefreshJob: Job? = null

    init {
        watchScorecardData()
    }

    private fun watchScorecardData() {
        // Cancelling first ensures that only one collector writes the state.
        scorecardJob?.cancel()
        scorecardJob = viewModelScope.launch {
            // Merges entitlements and scorecard into one screen state; null leaves the state unchanged
            combine(
                entitlementRepository.fetchEntitlements(businessEntityUuid),
                complianceRepository.loadCalendarEventDetails(businessEntityUuid)
            ) { entitlementsResource, scorecardResource ->
                val isPullToRefreshing = mutableState.value.isPullToRefresh
                // While content is flagged as refreshing, a Loading resource does not count as
                // loading. For example, with Content(isPullToRefresh = true) and entitlements
                // Loading, there is no error and no success, so the lambda returns null and the
                // refreshed content stays visible.
                val isLoadingState = isPullToRefreshing.not() && (
                        entitlementsResource is Resource.Loading ||
                        scorecardResource is Resource.Loading
                )

                // Entitlement errors win. If both resources fail, only the entitlement cause is
                // recorded and shown.
                val errorState = when {
                    entitlementsResource is Resource.Error -> entitlementsResource.cause
                    scorecardResource is Resource.Error -> scorecardResource.cause
                    else -> null
                }

                val successState =
                    entitlementsResource is Resource.Success && scorecardResource is Resource.Success

                // Error is checked before loading, and loading before success. Outside a refresh,
                // a Success scorecard paired with Loading entitlements therefore gives Loading.
                when {
                    errorState != null -> {
                        errorReporting.recordException(errorState)
                        ComplianceState.Error(errorState)
                    }
                    isLoadingState -> ComplianceState.Loading

                    successState -> {
                        // Null entitlement data yields false for both flags instead of failing.
                        val hasWithholding = (entitlementsResource as Resource.Success).data?.isEntitled == true
                        val hasCoiChange = (entitlementsResource as Resource.Success).data?.hasProductsAccess() == true
                        val scorecard = (scorecardResource as Resource.Success).data!!
                        // Clearing the flag here lets later Loading emissions show the loading
                        // state again.
                        ComplianceState.Content(
                            hasProductsEntitlements = hasCoiChange,
                            hasWFC = hasWithholding,
                            isPullToRefresh = false,
                            complianceScorecard = scorecard
                        )
                    }
                    else -> null
                }
            }.collectLatest { complianceState ->
                if (complianceState != null) mutableState.update { complianceState }
            }
        }
    }

    override fun processEvent(event: ComplianceEvent) {
        when (event) {
            PullToRefresh -> {
                analytics.trackPullToRefresh()
                pullToRefresh()
            }

            ScreenViewed -> analytics.trackScreenViewed()

            is UpsellCtaClicked -> {
                analytics.trackUpsellCtaClicked(
                    buttonText = event.buttonText,
                    elementStyle = event.elementStyle
                )
                // Navigation runs in a coroutine because sending to the channel is a suspending
                // call.
                viewModelScope.launch {
                    navigateToDestination(event)
                }
            }

            is ReloadScreen -> {
                analytics.trackReloadScreen(event.buttonText, event.elementStyle)
                // Unlike pull-to-refresh, this does not flag the content, so Loading emissions
                // replace it. The launched coroutine is not tracked, so repeated reloads can
                // overlap.
                viewModelScope.launch {
                    forceRefreshComplianceData()
                }
            }

            is ScorecardDisplayed -> {
                analytics.trackScorecardDisplayed(score = event.score)
            }
        }
    }

    private suspend fun navigateToDestination(event: UpsellCtaClicked) {
        val destination = event.destination

        val destinationUri = Uri.parse(destination)

        // Checks run in order: a UriFilter match opens externally with the event's context, then a
        // supported in-app deeplink is dispatched, and anything else opens the raw string in a web
        // view modal.
        when {
            uriParser.matches(destinationUri) -> {
                destinationUri.launchView(event.context)
            }

            deepLinkResolver.isSupported(destinationUri) -> {
                deepLinkDispatcher.handleUri(destinationUri)
            }

            else -> {
                val webView = WebViewRoute.WithArgs(url = destination)
                events.send(ComplianceRoute.ModalRoute(webView))
            }
        }
    }

    private fun pullToRefresh() {
        // Cancels any earlier pull, so at most one refresh launched from here runs at a time.
        pullToRefreshJob?.cancel()
        pullToRefreshJob = viewModelScope.launch {
            // Only Content is flagged. Error and Loading are kept as they are, so a refresh from
            // those states can still show Loading.
            mutableState.update { oldState ->
                when (oldState) {
                    is ComplianceState.Error,
                    ComplianceState.Loading -> oldState

                    is ComplianceState.Content -> oldState.copy(isPullToRefresh = true)
                }
            }
            forceRefreshComplianceData()
        }
    }

    /**
     * Refreshes entitlements first, then suspends until the retried calendar-event flow completes.
     * Its emitted values are ignored here.
     */
    private suspend fun forceRefreshComplianceData() {
        entitlementRepository.refreshEntitlements(businessEntityUuid)
        complianceRepository
            .loadCalendarEvents(businessEntityUuid)
            .withRetry()
            .collect()
    }

    /**
     * Supplies the business entity UUID at creation time, since Hilt cannot inject it.
     */
    @AssistedFactory
    interface Factory {
        fun create(businessEntityUuid: String): ComplianceViewModel
    }
}
