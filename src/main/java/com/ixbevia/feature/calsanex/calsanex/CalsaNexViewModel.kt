/*
 * Drives the product list screen from one MutableStateFlow of CalsaNexState. watchProductList
 * starts at construction and collects the repository's watched suite; pull-to-refresh starts a
 * separate forced-refresh job that writes to the same state. Results from both streams go through
 * handleError and handleCalsaNex, so the latest emission from either one decides what is shown.
 * Navigation effects pass through a buffered channel exposed as a shared flow. handleCalsaNex also
 * uses that channel to open, once, the product whose pricing matches the product_code argument.
 */
package com.ixbevia.feature.calsanex.calsanex

import analytics.CalsaNexAnalytics
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ixbevia.core.errors.reporting.ErrorReporting
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.windowedLoadDebounce
import com.ixbevia.core.ui.utils.getArgOrDefault
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.mvi.UdfViewModel
import app.product.CalsaNex
import calsanex.CalsaNexRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class CalsaNexViewModel @Inject constructor(
    private val analytics: CalsaNexAnalytics,
    private val errorReporting: ErrorReporting,
    private val calsaNexRepository: CalsaNexRepository,
    savedStateHandle: SavedStateHandle
) : UdfViewModel<CalsaNexState, CalsaNexEvent>() {
    /**
     * Each job is kept so that restarting the watch or the refresh cancels the previous collection
     * first; otherwise two collectors would race on the same state.
     */
    private var watchJob: Job? = null
    private var refreshJob: Job? = null

    /** When set, the product whose pricing has this code is opened once the suite is loaded. */
    private val productCode: String? = savedStateHandle.getArgOrDefault("product_code", null)
    private val state = MutableStateFlow<CalsaNexState>(CalsaNexState.LoadingState)
    /**
     * BUFFERED capacity lets trySend, called from non-suspending code, succeed without a waiting
     * collector until the buffer fills.
     */
    private val navigationChannel = Channel<CalsaNexNavigationEffect>(
        capacity = Channel.BUFFERED
    )
    /**
     * With no subscribers, shareIn stops reading the channel, so effects wait in its buffer
     * instead of being lost. receiveAsFlow removes each effect as it is read, so it is delivered
     * once.
     */
    private val navigationEvents = navigationChannel.receiveAsFlow()
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    /** Set once the product for [productCode] has been opened, so it is opened only once. */
    private var productCodeHandled = false

    init {
        watchProductList()
    }

    fun getNavigationEvents() = navigationEvents

    /**
     * Starts from the current value and keeps the upstream alive for 5 seconds after the last
     * collector leaves, for example across a configuration change.
     */
    fun getState() = state.asStateFlow().stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = state.value
    )

    override fun onEvent(event: CalsaNexEvent) {
        when (event) {
            is ProductClicked -> {
                // Assumes content is shown and the clicked slug is among the loaded items;
                // otherwise the cast or first throws.
                val actualState = state.value as CalsaNexState.ContentState
                val item = actualState.calsaNex.items.first {
                    it.slug == event.productSlug
                }

                analytics.trackProductClicked(item)

                // getOrThrow turns a failed send into an exception. The automatic navigation in
                // handleCalsaNex ignores the send result instead.
                navigationChannel.trySend(
                    Route(
                        target = CalsaNexDestination.ProductDetails
                            .WithArgs(
                                event.productSlug,
                                event.productName
                            )
                    )
                ).getOrThrow()
            }

            // Restarts the watch; watchProductList cancels the old job before launching a new one.
            ReloadScreen -> watchProductList()
            PullToRefresh -> {
                analytics.trackPullToRefresh()

                refreshCalsaNex()
            }

            ScreenViewed -> analytics.trackScreenViewed()
        }
    }

    /**
     * Replaces any state, including loaded content, with the error.
     */
    private fun handleError(cause: Throwable) {
        errorReporting.recordException(cause)
        state.update { CalsaNexState.ErrorState(cause) }
    }

    private fun handleCalsaNex(calsaNex: CalsaNex) {
        // Runs on every Success until a match is found. For example, with productCode "x", the
        // first item having a pricing whose service is "x" is opened.
        if (!productCode.isNullOrEmpty() && !productCodeHandled) {
            // open the product that offers the requested product code
            val item = calsaNex.items.firstOrNull {
                it.pricing.any { pricing -> pricing.service == productCode }
            }

            if (item != null) {
                // Set only when a match exists, so if nothing matches, later emissions keep
                // trying.
                productCodeHandled = true
                navigationChannel.trySend(
                    Route(
                        target = CalsaNexDestination.ProductDetails.WithArgs(
                            item.slug,
                            item.name
                        )
                    )
                )
            }
        }
        // Also clears the pull-to-refresh flag set by refreshCalsaNex.
        state.update {
            CalsaNexState.ContentState(
                isPullToRefresh = false,
                calsaNex = calsaNex
            )
        }
    }

    private fun refreshCalsaNex() {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            // Only content states get the refresh flag; loading and error states are left
            // unchanged. handleCalsaNex clears the flag and handleError replaces the state.
            state.update { currentState ->
                if (currentState is CalsaNexState.ContentState) {
                    currentState.copy(isPullToRefresh = true)
                } else {
                    currentState
                }
            }

            // Loading results are ignored here, so the current content and its refresh indicator
            // stay until a Success or an Error arrives.
            calsaNexRepository
                .forceRefreshCalsaNex()
                .windowedLoadDebounce()
                .collect { result ->
                    when (result) {
                        is Resource.Error -> handleError(result.cause)
                        is Resource.Loading -> Unit
                        is Resource.Success -> handleCalsaNex(result.data)
                    }
                }
        }
    }

    private fun watchProductList() {
        watchJob?.cancel()
        watchJob = viewModelScope.launch {
            calsaNexRepository
                .watchCalsaNex()
                .windowedLoadDebounce()
                .collectLatest { result ->
                    when (result) {
                        is Resource.Error -> handleError(result.cause)
                        is Resource.Loading -> {
                            // Shows the loading state only when no content exists, so a reload or
                            // a later load keeps the current list on screen.
                            if (state.value !is CalsaNexState.ContentState) {
                                state.update { CalsaNexState.LoadingState }
                            }
                        }

                        is Resource.Success -> handleCalsaNex(result.data)
                    }
                }
        }
    }
}
