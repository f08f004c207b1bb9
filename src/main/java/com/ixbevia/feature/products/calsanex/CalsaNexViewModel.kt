/*
 * Drives a product-suite screen. It reads a service id and a deep-link flag from saved state,
 * collects the repository's product stream, and folds each Loading, Success or Error resource into
 * one MutableStateFlow exposed as uiState. processEvent turns UI events into state updates,
 * ProductAnalytics calls and one-off navigation effects, which go out through a buffered channel
 * read as events. Only one product watch runs at a time, because every refresh, resume or retry
 * cancels the previous collector before launching a new one.
 */
package com.ixbevia.feature.products.calsanex

import analytics.ProductAnalytics
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.api.windowedLoadDebounce
import com.ixbevia.core.ui.utils.getArg
import com.ixbevia.data.products.CalsaNexRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import model.Product

/**
 * ViewModel for product suite screen.
 */
internal class CalsaNexViewModel(
    private val productAnalytics: ProductAnalytics,
    private val calsaNexRepository: CalsaNexRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<CalsaNexUiState, CalsaNexEvent>() {

    private val serviceId: String? = savedStateHandle.getArg("service_id", null)
    private val isDeepLink: Boolean = savedStateHandle.getArg("deeplink", false)

    /**
     * Back shows when no service id was passed (null or "") or the screen came from a deep link;
     * for example, service_id "a" with deeplink false gives false.
     */
    private val state = MutableStateFlow(
        CalsaNexUiState(
            selectedServiceId = serviceId,
            isBackVisible = serviceId.isNullOrEmpty() || isDeepLink,
        ),
    )

    override val uiState: StateFlow<CalsaNexUiState> = state
    /**
     * With a BUFFERED channel, send suspends only once the buffer is full, and receiveAsFlow hands
     * each effect to a single collector.
     */
    private val eventChannel = Channel<CalsaNexEffect>(Channel.BUFFERED)
    override val events: Flow<CalsaNexEffect> = eventChannel.receiveAsFlow()

    private var watchJob: Job? = null

    /**
     * An error clears both the loading and refreshing flags, so a failed pull-to-refresh leaves no
     * spinner running.
     */
    private fun showError(error: Throwable) = state.update { it.copy(isLoading = false, isRefreshing = false, error = error) }
    private fun showLoading() = state.update { it.copy(isLoading = true, error = null) }
    private fun showRefreshing() = state.update { it.copy(isRefreshing = true) }

    init {
        watchCalsaNex()
    }

    private fun watchCalsaNex(isPullToRefresh: Boolean = false) {
        // no loading window on pull to refresh
        val loadingWindow = if (isPullToRefresh) 0L else 200L
        // Cancelling first stops an older collector from writing stale resources into state
        // alongside the new one.
        watchJob?.cancel()
        watchJob = viewModelScope.launch {
            calsaNexRepository.observeProducts()
                .windowedLoadDebounce(loadingWindow)
                .collect { resource ->
                    when (resource) {
                        is Resource.Error -> showError(resource.throwable)
                        is Resource.Loading -> {
                            // The same Loading resource shows the pull-to-refresh indicator or the
                            // full loading state, depending on how this watch was started.
                            if (isPullToRefresh) showRefreshing() else showLoading()
                        }
                        is Resource.Success -> state.update {
                            // Each successful emission drops selectedProduct and recomputes
                            // selectedServiceId from the new list.
                            it.copy(
                                products = resource.data,
                                isLoading = false,
                                isRefreshing = false,
                                error = null,
                                selectedServiceId = it.serviceIdFor(resource.data),
                                selectedProduct = null,
                            )
                        }
                    }
                }
        }
    }

    override fun processEvent(event: CalsaNexEvent) {
        when (event) {
            is ProductCtaClickedEvent -> {
                // When products is still null or no product matches the id, the click does
                // nothing, with no analytics and no navigation.
                val product = state.value.products?.find { event.productId == it.id }
                if (product != null) {
                    val ctaButtonUrl = product.ctaUrl
                    if (ctaButtonUrl != null) {
                        productAnalytics.trackCtaClicked(product, event.ctaLabel, event.ctaPosition, ctaButtonUrl)
                    } else {
                        productAnalytics.trackCtaUnavailable(product)
                    }

                    // A product with a CTA URL opens it as an external page with the flag false.
                    // Without one, the product is marked viewed and stored as selectedProduct
                    // before the details navigation is sent.
                    if (ctaButtonUrl != null) {
                        viewModelScope.launch {
                            eventChannel.send(NavigationEffect(NavigationTarget.Web.ExternalUrl(ctaButtonUrl, false)))
                        }
                    } else {
                        calsaNexRepository.markProductViewed(product)
                        state.update { it.copy(selectedProduct = product) }
                        viewModelScope.launch {
                            eventChannel.send(NavigationEffect(NavigationTarget.ProductDetails))
                        }
                    }
                }
            }

            BackPressedEvent -> {
                productAnalytics.trackBackPressed()
            }

            is ProductSelectedEvent -> {
                if (event.productId != null) {
                    val product = state.value.products?.find { event.productId == it.id }
                    if (product != null) {
                        productAnalytics.trackProductSelected(product)
                    }
                }

                // The selection is stored even when productId is null or matches no product.
                // Analytics is sent only for a match.
                state.update { it.copy(selectedServiceId = event.productId) }
            }

            ScreenResumedEvent -> {
                // Resume reuses the refresh path, so it passes a loading window of 0 and sets
                // isRefreshing instead of isLoading.
                watchCalsaNex(isPullToRefresh = true)
                if (state.value.isBackVisible) {
                    productAnalytics.trackScreenResumedWithBack()
                } else {
                    productAnalytics.trackScreenResumed()
                }
            }

            is ProductRemovedEvent -> {
                val product = state.value.products?.find { event.productId == it.id }
                if (product != null) {
                    productAnalytics.trackProductRemoved(product)
                }
            }

            PullToRefreshEvent -> {
                watchCalsaNex(isPullToRefresh = true)
            }

            is DeepLinkEvent -> {
                viewModelScope.launch {
                    // Unlike CTA links, deep-link URLs are sent with the flag true.
                    eventChannel.send(NavigationEffect(NavigationTarget.Web.ExternalUrl(event.url, true)))
                }
            }

            // Retry uses the default 200 ms window and the full loading state.
            RetryEvent -> watchCalsaNex()
        }
    }
}
