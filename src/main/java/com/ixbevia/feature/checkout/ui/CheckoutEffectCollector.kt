package com.ixbevia.feature.checkout.ui

import android.content.Context
import androidx.activity.OnBackPressedDispatcher
import androidx.navigation.NavHostController
import com.ixbevia.core.ui.composable.common.banner.BannerViewManager
import com.ixbevia.core.ui.composable.common.banner.showError
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects and handles [CheckoutEffect] objects emitted by the checkout system.
 *
 * This class acts as a bridge between checkout actions and their corresponding
 * UI effects (such as navigation, error display, etc.)
 * It implements [FlowCollector] for checkout effects.
 *
 * @property bannerViewManager Shows error banners
 * @property context Android context for banner display
 * @property navController Navigation controller for screen transitions
 * @property navGraph Checkout navigation graph used to resolve routes
 * @property onBackPressedDispatcher Dispatcher for handling back press actions
 * @property onComplete Callback invoked when checkout process completes
 */
internal class CheckoutEffectCollector(
    private val bannerViewManager: BannerViewManager,
    private val context: Context,
    private val navController: NavHostController,
    private val navGraph: CheckoutDestination.CheckoutNavGraph,
    private val onBackPressedDispatcher: OnBackPressedDispatcher,
    private val onComplete: () -> Unit,
) : FlowCollector<CheckoutEffect> {

    /**
     * Processes incoming checkout effects and executes their corresponding actions.
     *
     * Each effect is delegated to the matching handler based on its type:
     * - Navigation effects trigger screen transitions
     * - Completion effects invoke the completion callback
     * - Error effects display user feedback
     *
     * The sealed interface ensures all possible effects are handled exhaustively.
     *
     * @param effect The checkout effect to be processed
     */
    suspend fun handleEffect(effect: CheckoutEffect) {
        // This when is exhaustive over the sealed interface, so a new CheckoutEffect subtype won't
        // compile until it is handled here.
        when (effect) {
            is CheckoutEffect.Route -> {
                // The target is resolved against navGraph on every navigation, so a Route maps to
                // whatever path this graph defines.
                navController.navigate(
                    effect.target.resolvePath(navGraph)
                )
            }

            CheckoutEffect.Dismiss -> onBackPressedDispatcher.onBackPressed()
            // Completion only invokes the callback and performs no navigation, so the caller
            // decides what follows.
            CheckoutEffect.OnCheckoutComplete -> onComplete()
            is CheckoutEffect.ShowErrorBanner -> bannerViewManager.showError(effect.exception, context)
        }
    }

    /**
     * Implementation of [FlowCollector.emit] that processes checkout effects.
     *
     * Delegates each emitted effect to [handleEffect] for processing.
     *
     * @param value The checkout effect to be emitted and processed
     */
    override suspend fun emit(value: CheckoutEffect) {
        // This lets the collector be passed straight to Flow.collect, so each emitted effect is
        // handled in emission order on the collecting coroutine.
        handleEffect(value)
    }
}
