/*
 * Drives a checkout screen. On creation it creates a cart for the pricing option passed in saved
 * state and starts loading FAQ data, then turns each UI event into state changes, analytics calls
 * and one-shot effects. Screen state lives in one MutableStateFlow that moves from InitialLoading
 * to CheckoutContent while the cart is shown or paid for, and to CheckoutConfirmation after a
 * successful purchase. Navigation, banners and dismissal go through a buffered channel that
 * getEffects exposes. Product data for analytics is fetched by slug each time it is needed and
 * matched to pricingUuid.
 */
package com.ixbevia.feature.checkout.ui

import config.AppEnvironment
import cart.CartRepository
import calsanex.CalsaNexRepository
import session.UserSessionRepository
import analytics.checkout.CheckoutAnalytics
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.checkout.model.CheckoutCart
import com.ixbevia.feature.checkout.ui.CheckoutEffect.Dismiss
import com.ixbevia.feature.checkout.ui.CheckoutEffect.OnCheckoutComplete
import com.ixbevia.feature.checkout.ui.CheckoutEffect.Route
import com.ixbevia.feature.checkout.ui.CheckoutEffect.ShowErrorBanner
import app.checkout.model.PaymentMethod
import app.deeplink.DeeplinkDispatcher
import app.mvi.UdfViewModel
import app.product.ProductItem
import app.product.CalsaNex
import web.WebPaths
import app.net.uri.withPath
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.ixbevia.core.errors.reporting.ErrorReporting
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.toResult
import com.ixbevia.core.ui.utils.getRequiredArg
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt builds this view model; savedStateHandle is not kept as a property and is only read by the
 * initializers for pricingUuid and productSlug.
 */
@Suppress("detekt.UnusedPrivateProperty")
@HiltViewModel
internal class CheckoutViewModel @Inject constructor(
    private val analytics: CheckoutAnalytics,
    private val cartRepository: CartRepository,
    private val deepLinkDispatcher: DeeplinkDispatcher,
    private val environment: AppEnvironment,
    private val errorReporting: ErrorReporting,
    private val calsaNexRepository: CalsaNexRepository,
    private val userSessionRepository: UserSessionRepository,
    savedStateHandle: SavedStateHandle,
) : UdfViewModel<CheckoutViewState, CheckoutViewEvent>() {

    /**
     * Used both to create the cart and to pick the matching entry from product.pricing; every such
     * lookup uses first, which throws if no entry matches.
     */
    private val pricingUuid: String = savedStateHandle.getRequiredArg("pricing_uuid")

    /**
     * The three URLs are built once. supportUrl is both tracked and opened for managing payment
     * methods, and cartUrl and accountUrl are copied into every CheckoutContent.
     */
    private val supportUrl = environment.withPath(WebPaths.support())
    private val cartUrl = environment.withPath(WebPaths.cart())
    private val accountUrl = environment.withPath(WebPaths.account())
    private val productSlug: String = savedStateHandle.getRequiredArg("product_slug")
    /**
     * Held so that purchaseCart can ignore further taps while a purchase is still being collected.
     */
    private var purchaseJob: Job? = null // Keep track of the purchase job

    /**
     * Declared above init because initializers run in order, and the coroutines started in init
     * can touch this state and the channel straight away.
     */
    private val uiState = MutableStateFlow<CheckoutViewState>(CheckoutViewState.InitialLoading)
    /**
     * BUFFERED lets trySend queue effects while nothing is collecting; receiveAsFlow delivers each
     * effect to one collector only, not to every collector.
     */
    private val eventChannel = Channel<CheckoutEffect>(Channel.BUFFERED)
    private val effects = eventChannel.receiveAsFlow()

    init {
        createCart()
        preFetchFaqs()
    }

    override fun processEvent(event: CheckoutViewEvent) {
        when (event) {
            is PlaceYourOrderClicked -> {
                // The purchase starts first, and impression tracking runs in its own coroutine, so
                // a slow product fetch does not delay the purchase.
                purchaseCart(event.checkoutCart, event.selectedPaymentMethodId)
                viewModelScope.launch {
                    val product = fetchProduct()
                    val pricingOption = product.pricing.first { it.servicePricingUuid == pricingUuid }
                    analytics.trackProductImpression(product, pricingOption)
                }
            }

            is ManagePaymentMethodsClicked -> {
                analytics.trackProductCheckoutLinkClick(event.linkText, supportUrl)
                // Marks the shown cart as needing a refresh before the support page opens. The
                // flag is only set if CheckoutContent is showing, and ReloadCart clears it.
                setShouldRefreshCart(true)
                eventChannel.trySend(Route(CheckoutDestination.WebViewDestination.WithArgs(supportUrl)))
            }

            is FAQButtonClicked -> {
                analytics.trackFaqTap(event.asset, event.style)
                eventChannel.trySend(Route(CheckoutDestination.CheckoutFaq))
            }

            // Clears the flag before recreating the cart; the new cart's Loading emission then
            // resets the screen to InitialLoading.
            ReloadCart -> {
                setShouldRefreshCart(false)
                createCart()
            }

            is TnCLinkClicked -> {
                analytics.trackTermsOfUseLinkClick(event.linkText, event.url)
                eventChannel.trySend(Route(CheckoutDestination.WebViewDestination.WithArgs(event.url)))
            }

            is PrivacyPolicyLinkClicked -> {
                analytics.trackPrivacyPolicyLinkClick(event.linkText, event.url)
                eventChannel.trySend(Route(CheckoutDestination.WebViewDestination.WithArgs(event.url)))
            }
            is PaymentMethodSelected -> selectPaymentMethod(event.paymentMethod)

            is CancelButtonClicked -> {
                analytics.trackCancelButtonTap(event.buttonText, event.style)
                eventChannel.trySend(Dismiss)
            }
            is DoneButtonClicked -> {
                analytics.trackConfirmationCtaTap(event.buttonText, event.style)
                eventChannel.trySend(OnCheckoutComplete)
            }
            is RecommendedProductClicked -> {
                analytics.trackProductTapped(event.productItem)
                viewModelScope.launch { navigateToProduct(event.productItem) }
            }
            is ViewOrderHistoryClicked -> {
                viewModelScope.launch { navigateToOrderHistory(event.buttonText) }
            }
            // The confirmation view records the product-added analytics event, not an impression.
            ConfirmationScreenViewed -> viewModelScope.launch { confirmationCheckoutScreenViewed() }
        }
    }

    /**
     * Sharing stops 5000 ms after the last subscriber leaves. Because uiState keeps the value, a
     * subscriber that returns after that sees the latest state, not InitialLoading.
     */
    val state: StateFlow<CheckoutViewState> = uiState.asStateFlow().stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = CheckoutViewState.InitialLoading,
    )

    fun getEffects(): Flow<CheckoutEffect> = effects

    private fun purchaseCart(checkoutCart: CheckoutCart, paymentMethodId: String) {
        // A null job or a completed job lets a new purchase start; only a running one blocks it.
        if (purchaseJob?.isActive == true) return
        purchaseJob = viewModelScope.launch {
            // Loading shows the cart with isPayInProgress true, Success moves to the confirmation,
            // and Error puts the same cart and payment method back with isPayInProgress false.
            cartRepository.purchaseCart(checkoutCart.uuid, paymentMethodId).collect {
                when (it) {
                    is Resource.Loading -> updateCheckoutState(checkoutCart, paymentMethodId, isPayInProgress = true)
                    is Resource.Success -> handlePurchaseCartSuccess()
                    is Resource.Error -> handleCheckoutFailure(error = it.cause, checkoutCart, paymentMethodId)
                }
            }
        }
    }

    @Suppress("detekt.SwallowedException")
    private suspend fun handleCheckoutFailure(
        error: Throwable,
        checkoutCart: CheckoutCart,
        paymentMethodId: String,
    ) {
        // The exception is recorded, and the content is restored so the user can retry. send
        // suspends until the buffer accepts the banner.
        errorReporting.recordException(error)
        updateCheckoutState(checkoutCart, paymentMethodId, isPayInProgress = false)
        eventChannel.send(ShowErrorBanner(error))
    }

    private suspend fun handlePurchaseCartSuccess() {
        // If the CalsaNex fetch fails, getOrNull gives null and the confirmation still shows, with
        // the email and no items.
        val result: Result<CalsaNex?> = calsaNexRepository.watchCalsaNex().toResult()
        val user = userSessionRepository.getUserSessionData()
        uiState.update { CheckoutViewState.CheckoutConfirmation(user.email, result.getOrNull()?.items) }
    }

    private fun selectPaymentMethod(paymentMethod: PaymentMethod) {
        // Analytics is recorded even when the selection is ignored because no CheckoutContent is
        // showing.
        analytics.trackSavedCardSelected(paymentMethod)
        uiState.update { currentState ->
            if (currentState is CheckoutViewState.CheckoutContent) {
                currentState.copy(selectedPaymentMethod = paymentMethod.id)
            } else {
                currentState
            }
        }
    }

    private fun updateCheckoutState(
        checkoutCart: CheckoutCart,
        paymentMethodId: String,
        isPayInProgress: Boolean = false,
    ) {
        // A fresh CheckoutContent is built each time, so an earlier shouldRefreshCart value is not
        // carried over; fields not passed take the class defaults.
        uiState.update {
            CheckoutViewState.CheckoutContent(
                checkoutCart,
                cartUrl,
                accountUrl,
                paymentMethodId,
                isPayInProgress = isPayInProgress,
            )
        }
    }

    private suspend fun confirmationCheckoutScreenViewed() {
        val product = fetchProduct()
        val pricingOption = product.pricing.first { it.servicePricingUuid == pricingUuid }
        analytics.trackProductAddedToCart(product, pricingOption)
    }

    /**
     * Can run more than once, from init and from ReloadCart, and each call starts its own
     * collection.
     */
    private fun createCart() {
        viewModelScope.launch {
            cartRepository.createCart(pricingUuid).collect {
                when (it) {
                    is Resource.Loading -> resetState()
                    is Resource.Success -> {
                        // The content waits for the product fetch and the pricing match. If either
                        // fails, the cart never shows and checkout-started is not tracked.
                        val product = fetchProduct()
                        val pricingOption = product.pricing.first { it.servicePricingUuid == pricingUuid }
                        updateCheckoutState(
                            checkoutCart = it.data,
                            paymentMethodId = it.data.paymentMethods.defaultMethodId,
                        )
                        analytics.trackProductCheckoutStarted(product, pricingOption)
                    }
                    is Resource.Error -> emitError(it.cause)
                }
            }
        }
    }

    private fun resetState() {
        uiState.update { CheckoutViewState.InitialLoading }
    }

    private fun emitError(it: Throwable) {
        // The banner is queued before Dismiss, so a single collector receives it first.
        eventChannel.trySend(ShowErrorBanner(it))
        eventChannel.trySend(Dismiss)
    }

    private suspend fun fetchProduct(): ProductItem {
        return calsaNexRepository.getProductItem(productSlug)
    }

    private fun setShouldRefreshCart(shouldRefreshCart: Boolean) {
        // Does nothing unless CheckoutContent is showing.
        uiState.update { currentState ->
            if (currentState is CheckoutViewState.CheckoutContent) {
                currentState.copy(shouldRefreshCart = shouldRefreshCart)
            } else {
                currentState
            }
        }
    }

    private suspend fun navigateToProduct(product: ProductItem) {
        val user = userSessionRepository.getUserSessionData()
        // Uses the service of the first pricing entry; first throws if pricing is empty.
        val service = product.pricing.first().service
        val uri = environment.withPath(WebPaths.product(user.businessEntityUuid, service))
        // The environment URI is turned into a string and parsed into an Android Uri for the
        // dispatcher.
        deepLinkDispatcher.handleUri(Uri.parse(uri.toString()))
    }

    private suspend fun navigateToOrderHistory(buttonText: String) {
        val user = userSessionRepository.getUserSessionData()
        val orderHistoryUri = environment.withPath(WebPaths.orderHistory(user.businessEntityUuid))
        val uriString = orderHistoryUri.toString()
        deepLinkDispatcher.handleUri(Uri.parse(uriString))
        // Tracked after dispatch, using the same URI string that was opened.
        analytics.trackOrderHistoryLinkClick(buttonText, uriString)
    }

    // Drains the FAQ flow and discards its values.
    private fun preFetchFaqs() {
        // The collection runs in viewModelScope, so it is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            calsaNexRepository.getCheckoutFAQs().collect()
        }
    }
}
