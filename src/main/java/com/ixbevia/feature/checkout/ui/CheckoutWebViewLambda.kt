/*
 * Adapts the checkout web view to the composable content signature that a navigation destination
 * expects. The padding is fixed when the object is built, and each call resolves the url from the
 * given back stack entry through WithArgs.fromEntry.
 */
package com.ixbevia.feature.checkout.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.ixbevia.core.ui.composable.common.webview.ZenWebViewWrapper
import com.ixbevia.core.ui.composable.common.webview.rememberWebViewState

/**
 * Renders the checkout web view destination, loading the url carried by the back stack entry's route.
 */
internal class CheckoutWebViewLambda(
    private val paddingValues: PaddingValues
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    /**
     * The animation scope goes unused; the back stack entry matters only as the source of the url
     * handed to the web view state.
     */
    @Composable
    override fun invoke(
        composableScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        ZenWebViewWrapper(
            rememberWebViewState(
                CheckoutDestination.WebViewDestination.WithArgs.fromEntry(backStackEntry).url
            ),
            paddingValues
        )
    }
}
