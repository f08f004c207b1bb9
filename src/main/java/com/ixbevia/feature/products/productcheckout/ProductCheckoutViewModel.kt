/*
 * Drives the product checkout screen by keeping one ProductCheckoutUiState in a StateFlow and
 * sending one-off navigation, banner and review requests through a buffered effect channel. On
 * creation it starts watching the repository's product list and payment methods, and starts the
 * FAQ load early. UI events arrive through onEvent, which updates state, records analytics or
 * starts checkout. Checkout reads the first product from the repository again and submits it with
 * the payment method selected at that moment. It then maps the Loading, Error and Success
 * emissions onto the loading flag, the banners and the success status.
 */
package com.ixbevia.feature.products.productcheckout

import viewmodel.BaseViewModel
import environment.ProductEnvironment
import config.ConfigKeys
import androidx.lifecycle.viewModelScope
import analytics.ProductAnalytics
import com.ixbevia.apollo.type.OrderSubmissionStatus
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.throwable
import com.ixbevia.core.resource.api.toResult
import com.ixbevia.core.resource.api.windowedLoadDebounce
import com.ixbevia.data.products.ProductCodeMapper
import com.ixbevia.data.products.CalsaNexRepository
import formatting.Formatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import model.Product

class ProductCheckoutViewModel(
    private val environment: ProductEnvironment,
    private val productAnalytics: ProductAnalytics,
    private val calsaNexRepository: CalsaNexRepository,
) : BaseViewModel<ProductCheckoutUiState, ProductCheckoutViewEvent>() {

    /**
     * The privacy and terms URLs are read from config once, at construction. LinkClickedEvent
     * later compares clicked URLs against these stored values, so a config change after creation
     * is not seen here.
     */
    private val initialState = ProductCheckoutUiState(
        privacyUrl = environment.configProvider.get(ConfigKeys.privacyUrlKey()).toString(),
        termsUrl = environment.configProvider.get(ConfigKeys.termsUrlKey()).toString(),
    )

    private val mutableState = MutableStateFlow(initialState)
    override val state: StateFlow<ProductCheckoutUiState> = mutableState

    /**
     * BUFFERED lets trySend queue effects while no collector is active. receiveAsFlow hands each
     * effect to only one collector, so an effect is never replayed to a second observer.
     */
    private val effectChannel = Channel<ProductCheckoutEffect>(Channel.BUFFERED)

    override val effects: Flow<ProductCheckoutEffect> = effectChannel.receiveAsFlow()

    /**
     * Holds the running payment-method collection so a later WatchPaymentsEvent can cancel it
     * before starting another. Without this, two collectors would write the same state fields.
     */
    private var paymentMethodsJob: Job? = null

    init {
        watchPaymentMethods()
        preFetchFAQs()

        // Only the first product of each emission is shown. Emissions whose data is null or empty
        // leave the name, image and price from the last good emission in place.
        viewModelScope.launch {
            calsaNexRepository
                .products()
                .collect { resource ->
                    resource.data
                        ?.firstOrNull()
                        ?.let { product ->
                            mutableState.update {
                                it.copy(
                                    productName = product.details.plan.planName,
                                    imageUrl = product.imageUrl,
                                    priceCents = Formatter.formatPrice(product.price),
                                )
                            }
                        }
                }
        }
    }

    override fun onEvent(event: ProductCheckoutViewEvent) {
        when (event) {
            // Restarts the payment-method watch from scratch, since watchPaymentMethods cancels
            // the previous collection first.
            WatchPaymentsEvent -> watchPaymentMethods()

            is UpdateFieldEvent -> {
                mutableState.update { it.copy(fieldValue = event.value) }
            }

            is ContactSupportEvent -> {
                productAnalytics.trackContactSupport(source = event.source, text = event.text)
                effectChannel.trySend(NavigateEffect(CheckoutFAQEffect.NavigateBack))
            }


            is LinkClickedEvent -> {
                // Navigation is sent for every link, but analytics only for the two known URLs. If
                // the privacy and terms URLs are equal, only the privacy click is recorded because
                // the first matching branch wins. Any other URL records no analytics.
                handleUrl(event.url)
                // analytics
                when (event.url) {
                    state.value.privacyUrl -> productAnalytics.trackPrivacyClicked(event.label, event.url)
                    state.value.termsUrl -> productAnalytics.trackTermsClicked(event.label, event.url)
                }
            }

            TrackViewEvent -> trackProductView()

            is AnalyticsEvent -> productAnalytics.trackEvent(event.name, event.value)

            is ButtonClickEvent -> {
                // The checkout analytics call runs on every tap, even while a checkout is loading.
                // The flag check below allows only one checkout at a time: a tap while
                // isCheckoutLoading is true starts nothing.
                trackProductCheckout()

                // checkout
                if (!state.value.isCheckoutLoading) {
                    mutableState.update { it.copy(isCheckoutLoading = true) }
                    checkout()
                }

            }

            is HelpClickedEvent -> {
                val url: String = environment.configProvider.get(ConfigKeys.helpUrlKey()).toString()
                effectChannel.trySend(NavigateEffect(CheckoutFAQEffect.Link.OpenUrl(url)))
            }
        }
    }

    private fun watchPaymentMethods() {
        paymentMethodsJob?.cancel()

        paymentMethodsJob = viewModelScope.launch {
            calsaNexRepository.paymentMethods()
                .windowedLoadDebounce()
                .collect { resource ->
                    when (resource) {
                        is Resource.Loading -> mutableState.update {
                            it.copy(
                                isPaymentMethodsLoading = true,
                                paymentMethodsError = null,
                            )
                        }

                        is Resource.Error -> mutableState.update {
                            it.copy(
                                isPaymentMethodsLoading = false,
                                paymentMethodsError = resource.throwable,
                            )
                        }

                        is Resource.Success -> mutableState.update {
                            it.copy(
                                isPaymentMethodsLoading = false,
                                paymentSelection = resource.data.selectedPayment,
                                paymentMethods = resource.data.items.map { item -> item.label },
                                paymentMethodsError = null,
                            )
                        }
                    }
                }
        }
    }

    private fun trackProductView() = executeIfProductExists { product ->
        productAnalytics.recordView(product)
    }

    private fun trackProductCheckout() = executeIfProductExists { product ->
        productAnalytics.recordCheckout(product)
    }

    /**
     * Runs block asynchronously at most once, with the first product. A failed result (getOrNull
     * gives null) or an empty list skips block with no report, so view or checkout analytics can
     * be missed silently.
     */
    private fun executeIfProductExists(block: (Product) -> Unit) {
        viewModelScope.launch {
            calsaNexRepository.products()
                .toResult()
                .getOrNull()
                ?.firstOrNull()
                ?.let(block)
        }
    }

    private fun checkout() {
        viewModelScope.launch {
            try {
                // getOrThrow throws on a failed result and first() throws on an empty list. The
                // catch below routes either one into handleError, which clears the loading flag
                // that onEvent set.
                val product = calsaNexRepository.products()
                    .toResult()
                    .getOrThrow()
                    .first()
                val priceId = product.details.plan.priceId

                // The payment method id comes from state at the moment of submission. It is null
                // when no payment selection has arrived yet.
                calsaNexRepository.submitCheckout(
                    productId = product.id,
                    priceId = priceId,
                    paymentMethodId = state.value.paymentSelection?.id,
                    code = ProductCodeMapper.serviceCodeFor(product),
                )
                    .windowedLoadDebounce(0L, 4_000L)
                    .collect { resource ->
                        when (resource) {
                            is Resource.Loading -> mutableState.update {
                                it.copy(isCheckoutLoading = true)
                            }

                            is Resource.Error -> handleError(resource.throwable)
                            is Resource.Success -> {
                                // On success the state change comes first, then analytics, the
                                // success banner and finally the app-review request. As a result,
                                // the review effect is queued after the banner.
                                mutableState.update {
                                    it.copy(
                                        isCheckoutLoading = false,
                                        submissionStatus = OrderSubmissionStatus.success,
                                    )
                                }
                                productAnalytics.trackCheckoutSuccess(product)
                                showAlert(
                                    resource.data.title,
                                    resource.data.message,
                                )
                                effectChannel.trySend(RequestAppReviewEffect)
                            }
                        }
                    }
            } catch (e: Throwable) {
                handleError(e)
            }
        }
    }

    private fun handleError(e: Throwable) {
        // Clearing isCheckoutLoading lets ButtonClickEvent start checkout again. ErrorClassifier
        // decides whether the user sees a failure banner or an info banner.
        mutableState.update { it.copy(isCheckoutLoading = false) }
        effectChannel.trySend(
            if (ErrorClassifier.isFailure(e)) ShowFailureBannerEffect(e) else ShowInfoBannerEffect(e),
        )
    }

    private fun handleUrl(url: String) {
        viewModelScope.launch {
            // Other effects use trySend, which fails rather than waits when the buffer is full.
            // This one suspends in send until there is room, so a full buffer delays the
            // navigation instead.
            effectChannel.send(NavigateEffect(CheckoutFAQEffect.Link.OpenUrl(url)))
        }
    }

    /**
     * Collects the FAQ flow only to start the load and discards every emitted value. The
     * collection runs until the flow completes or the view model scope ends.
     */
    private fun preFetchFAQs() {
        viewModelScope.launch {
            // we don't care about the result here, just initiate the load
            calsaNexRepository.faqs().collect { }
        }
    }

    private fun showAlert(title: String, message: String) {
        // The banner is sent before the alert is tracked, and both use the same title and message.
        effectChannel.trySend(ShowSuccessBannerEffect(title, message))
        productAnalytics.trackAlert(
            message = message,
            title = title,
        )
    }
}
