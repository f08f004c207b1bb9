/*
 * Runs a product details screen for one product slug. It watches the repository's resource stream
 * for that slug and turns each Loading, Success or Error emission into one state flow of Loading,
 * Content or Error. UI events come in through processEvent, which records analytics, starts forced
 * refreshes, toggles FAQ items, or picks a destination for CTA and fine-print links. Screen
 * navigation goes out as one-shot effects on a buffered channel, while supported deep links go
 * straight to the dispatcher. Refresh jobs discard what they collect, so the screen changes only
 * through the watch collector started at construction.
 */
package com.ixbevia.feature.calsanex.productdetails

import analytics.CalsaNexAnalytics
import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.viewModelScope
import com.ixbevia.core.errors.reporting.ErrorReporting
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.ui.utils.throttleBefore
import com.ixbevia.core.ui.utils.UriFilter
import com.ixbevia.core.ui.utils.launchView
import com.ixbevia.data.featureflag.Feature
import com.ixbevia.data.featureflag.FeatureFlagService
import com.ixbevia.feature.calsanex.productdetails.ProductDetailsState.ProductDetailsContent
import com.ixbevia.feature.calsanex.productdetails.ProductDetailsState.ProductDetailsError
import com.ixbevia.feature.calsanex.productdetails.ProductDetailsState.ProductDetailsLoading
import app.deeplink.ZBComplianceCenterDeepLink
import app.deeplink.DeeplinkDispatcher
import app.deeplink.DeeplinkResolver
import ui.faq.FaqItemViewState
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.Channel.Factory.BUFFERED
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.mvi.UdfViewModel
import app.product.ProductItem
import calsanex.CalsaNexRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel

/**
 * Hilt builds this through the assisted factory below, so the product slug is given at creation
 * and every other dependency is injected.
 */
@HiltViewModel(assistedFactory = ProductDetailsViewModel.Factory::class)
class ProductDetailsViewModel @AssistedInject constructor(
    @Assisted private val productSlug: String,
    private val analytics: CalsaNexAnalytics,
    private val deepLinkDispatcher: DeeplinkDispatcher,
    private val deepLinkResolver: DeeplinkResolver,
    private val errorReporting: ErrorReporting,
    private val featureFlagService: FeatureFlagService,
    private val calsaNexRepository: CalsaNexRepository,
    private val uriParser: UriFilter
) : UdfViewModel<ProductDetailsState, CategoryChangedEvent>() {

    /**
     * The initial value is Loading, so the screen shows a loading state until the watch
     * collector's first emission.
     */
    private val state = MutableStateFlow<ProductDetailsState>(ProductDetailsState.ProductDetailsLoading)
    /**
     * With a buffered capacity, send usually does not suspend. Because the channel is read with
     * receiveAsFlow, each effect reaches only one collector and is consumed once.
     */
    private val effects = Channel<WebViewEvent>(capacity = BUFFERED)

    /**
     * Each job is kept so that a restart can cancel the earlier coroutine before it launches a new
     * one.
     */
    private var watchProductItemJob: Job? = null
    private var fetchProductItemJob: Job? = null

    init {
        watchProductItem()
    }

    /**
     * Each call builds a new shared flow in viewModelScope, seeded with the state value at call
     * time. It stays active for five seconds after its last subscriber leaves.
     */
    fun getState(): StateFlow<ProductDetailsState> = state.asStateFlow().stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        state.value
    )

    fun getEffects(): Flow<WebViewEvent> = effects.receiveAsFlow()

    override fun processEvent(event: CategoryChangedEvent) {
        when (event) {
            // Restarting the watch cancels the previous collector first, so only one collector
            // writes state at a time.
            ReloadScreen -> watchProductItem()
            // ForceRefresh does not set isPullToRefresh, so Loading emissions that follow can
            // replace the content with the loading state.
            ForceRefresh -> refreshProductItem()
            PullToRefresh -> {
                analytics.trackPullToRefresh()
                pullToRefresh()
            }
            is PartnerDescriptionClicked -> {
                val uri = event.url.toUri()
                uri.launchView(event.context)
            }
            is OnCtaButtonClicked -> {
                analytics.trackCtaClicked(event.productItem)
                // This is launched in a coroutine because the deep-link feature flag check
                // suspends.
                viewModelScope.launch { handleCtaButtonClicked(event) }
            }
            is FAQItemPressed -> toggleFaqItem(event.itemIndexPressed)
            is PricingFinePrintLinkPressed -> {
                analytics.trackFinePrint(
                    event.url,
                    event.linkText
                )
                viewModelScope.launch { navigateToProduct(event) }
            }
            is PricingSelected -> viewModelScope.launch {
                analytics.trackPricingSelected(event.servicePricing)
                applySelectedVariant(event)
            }
            is ScreenViewed -> analytics.trackScreenViewed(event.productItem)
            UpdateRefreshProduct -> {
                // Only Content carries this flag. In Loading or Error the event has no effect.
                state.update { currentState ->
                    if (currentState is ProductDetailsContent) {
                        currentState.copy(refreshProductOnReturn = true)
                    } else {
                        currentState
                    }
                }
            }
        }
    }

    private fun watchProductItem() {
        watchProductItemJob?.cancel()

        watchProductItemJob = viewModelScope.launch {
            // collectLatest cancels the handling of an emission as soon as a newer one arrives.
            calsaNexRepository.watchProductItem(productSlug).collectLatest { resource ->
                when (resource) {
                    is Resource.Error -> applyProductResource(resource = resource)
                    is Resource.Loading -> {
                        // A Loading emission during pull-to-refresh leaves the current content on
                        // screen. A false flag, or any state other than Content, switches to
                        // Loading.
                        when ((state.value as? ProductDetailsState.ProductDetailsContent)?.isPullToRefresh) {
                            true -> {
                                // Intentionally left blank
                            }
                            else -> state.update { ProductDetailsState.ProductDetailsLoading }
                        }
                    }
                    is Resource.Success -> applyProductCache(resource = resource)
                }
            }
        }
    }

    private fun refreshProductItem() {
        fetchProductItemJob?.cancel()

        fetchProductItemJob = viewModelScope.launch {
            // This job shares fetchProductItemJob with pullToRefresh, so starting either kind of
            // refresh cancels the one still running.
            calsaNexRepository.forceRefreshProductItem(productSlug).collect {}
        }
    }

    private fun pullToRefresh() {
        fetchProductItemJob?.cancel()

        fetchProductItemJob = viewModelScope.launch {
            // The flag is set before the fetch starts, so the Loading emissions it causes in the
            // watch collector do not replace the content.
            state.update { currentState ->
                when (currentState) {
                    is ProductDetailsContent -> currentState.copy(isPullToRefresh = true)
                    is ProductDetailsError,
                    is ProductDetailsLoading -> currentState
                }
            }

            calsaNexRepository.forceRefreshProductItem(productSlug)
                .throttleBefore({ _, _ -> 0L })
                .collect {}
        }
    }

    private fun applySelectedVariant(event: PricingSelected) {
        state.update {
            // This replaces any current state, including Loading or Error. refreshProductOnReturn
            // takes its default value.
            ProductDetailsContent(
                isPullToRefresh = false,
                productItem = event.productItem,
                selectedServicePricingUuid = event.servicePricing.servicePricingUuid,
                faqItemsViewState = event.productItem.toFaqItems()
            )
        }
    }

    private fun toggleFaqItem(faqIndexItem: Int) {
        state.update { currentState ->
            if (currentState !is ProductDetailsContent) return@update currentState

            // Only the item at the pressed index flips. For example, pressing 1 on three items
            // flips only the second one. An index out of range leaves the list unchanged, and a
            // null list stays null.
            val faqItemsViewState = currentState.faqItemsViewState?.mapIndexed { i, faqItemViewState ->
                if (i == faqIndexItem) {
                    faqItemViewState.copy(isExpanded = !faqItemViewState.isExpanded)
                } else {
                    faqItemViewState
                }
            }

            currentState.copy(faqItemsViewState = faqItemsViewState)
        }
    }

    private suspend fun handleCtaButtonClicked(event: OnCtaButtonClicked) {
        // Order of decisions: no URL and no selected pricing gives no effect. No URL with a
        // selected pricing opens the checkout modal. A URL goes to the dispatcher only if it is
        // both supported and passes the flag check; otherwise it opens a web view.
        val effect = when (val url = event.url) {
            null -> {
                when (val selectedServicePricingUuid = event.selectedServicePricingUuid) {
                    null -> null
                    else -> {
                        ModalRoute(
                            ProductDetailsRoute.CheckoutRoute.WithArgs(
                                selectedServicePricingUuid,
                                event.productItem.slug
                            )
                        )
                    }
                }
            }
            else -> {
                val uri = url.toUri()

                // Both conditions must hold. A supported deep link that is not a compliance-center
                // link still opens in the web view.
                when (deepLinkResolver.isSupported(uri) && checkForDeeplinkFeatureFlag(uri)) {
                    true -> {
                        deepLinkDispatcher.handleUri(uri)
                        null
                    }
                    else -> {
                        // refreshProductOnReturn is set to true so the product can be refreshed
                        // after the web view closes. Rebuilding the FAQ items resets their
                        // expansion.
                        state.update {
                            ProductDetailsContent(
                                productItem = event.productItem,
                                refreshProductOnReturn = true,
                                selectedServicePricingUuid = event.selectedServicePricingUuid,
                                faqItemsViewState = event.productItem.toFaqItems()
                            )
                        }

                        ModalRoute(
                            ProductDetailsRoute.WebViewRoute.WithArgs(url, false)
                        )
                    }
                }
            }
        }

        when (effect) {
            null -> {
                // Intentionally left blank
            }
            else -> viewModelScope.launch {
                effects.send(effect)
            }
        }
    }

    private suspend fun navigateToProduct(event: PricingFinePrintLinkPressed) {
        val uri = event.url.toUri()

        // The order sets priority: a URI matched by uriParser opens externally, then a supported
        // deep link is dispatched, and anything else opens the web view. Unlike the CTA path,
        // there is no feature flag check here.
        when {
            uriParser.matches(uri) -> uri.launchView(event.context)
            deepLinkResolver.isSupported(uri) -> deepLinkDispatcher.handleUri(uri)
            else -> effects.send(
                ModalRoute(
                    ProductDetailsRoute.WebViewRoute.WithArgs(event.url, false)
                )
            )
        }
    }

    private fun applyProductCache(resource: Resource.Success<ProductItem>) {
        val productItem = resource.data

        state.update {
            ProductDetailsContent(
                isPullToRefresh = false,
                productItem = productItem,
                selectedServicePricingUuid = (productItem).findSelectedVariantName(),
                faqItemsViewState = productItem.toFaqItems()
            )
        }
    }

    private fun applyProductResource(resource: Resource.Error<ProductItem>) {
        // The cause is recorded for every error emission, whether or not cached data came with it.
        errorReporting.recordException(resource.cause)

        resource.data?.let { productItem ->
            state.update {
                ProductDetailsContent(
                    isPullToRefresh = false,
                    productItem = productItem,
                    selectedServicePricingUuid = productItem.findSelectedVariantName(),
                    faqItemsViewState = productItem.faqs?.map { faq -> FaqItemViewState(faq) }
                )
            }
        }

        // The Error state carries both the cause and any cached product data from the resource.
        state.update { ProductDetailsError(resource.cause, resource.data) }
    }

    /**
     * Returns null if the service was already purchased. Otherwise it keeps the current selection
     * if the new pricing still contains it, or else falls back to the first pricing's uuid. For
     * example, current "b" with pricing [a, b] keeps "b", but with [a, c] it gives "a". Null or
     * empty pricing gives null.
     */
    private fun ProductItem.findSelectedVariantName(): String? {
        return when {
            hasPurchasedService() -> null
            else -> {
                val currentSelectedVariant = (state.value as? ProductDetailsContent)?.selectedServicePricingUuid
                val currentSelectedVariantStillExists = pricing.orEmpty().any { pricingItem ->
                    pricingItem.servicePricingUuid == currentSelectedVariant
                }

                when {
                    currentSelectedVariant != null && currentSelectedVariantStillExists -> currentSelectedVariant
                    else -> pricing?.firstOrNull()?.servicePricingUuid
                }
            }
        }
    }

    /**
     * Null faqs give an empty list. Each FAQ gets a newly built view state, so earlier expansion
     * is not carried over.
     */
    private fun ProductItem.toFaqItems(): List<FaqItemViewState> = faqs.orEmpty().map { FaqItemViewState(it) }

    /**
     * Returns true only when the resolver maps the URI to a compliance-center link and the
     * compliance-center feature flag is enabled. Any other link type returns false without
     * checking the flag.
     */
    private suspend fun checkForDeeplinkFeatureFlag(uri: Uri): Boolean {
        val complianceCenterLink = deepLinkResolver.linkFrom(uri) as? ZBComplianceCenterDeepLink
        return complianceCenterLink != null && featureFlagService.isEnabled(Feature.RELEASE_MOBILE_COMPLIANCE_CENTER)
    }

    @AssistedFactory
    interface Factory {
        fun create(productSlug: String): ProductDetailsViewModel
    }
}
