/*
 * Shows a web page as a navigation destination. WebViewRoute reads the URL from the back-stack
 * entry, rememberZenWebViewState turns it into a web view state, and ZenWebView renders that state
 * inside the padding given at construction. The entry decides which page loads, while the padding
 * is fixed for each instance.
 */
package com.ixbevia.feature.products.productcheckout

import androidx.compose.runtime.h_2
import androidx.navigation.NavBackStackEntry
import com.ixbevia.core.ui.composable.common.webview.ZenWebView
import com.ixbevia.core.ui.composable.common.webview.rememberZenWebViewState
import navigation.routes.WebViewRoute
import z8.o_2

internal class CheckoutWebViewContent(
    private val paddingValues: androidx.compose.foundation.layout.T_2,
) : o_2<androidx.compose.animation.b_2, NavBackStackEntry, h_2, Int, Unit> {
    override fun invoke(
        scope: androidx.compose.animation.b_2,
        backStackEntry: NavBackStackEntry,
        composer: h_2,
        int: Int,
    ) {
        if (androidx.compose.runtime.j_2.J()) {
            androidx.compose.runtime.j_2.S(
                2056827212,
                int,
                -1,
                "com.ixbevia.feature.products.productcheckout.ProductCheckoutNavHost.<anonymous>.<anonymous>.<anonymous> (ProductCheckoutScreen.kt:552)"
            )
        }

        // The URL is derived again on every invocation from backStackEntry alone, so entries with
        // different routes load different pages.
        val webViewState =
            rememberZenWebViewState(
                WebViewRoute.fromBackStackEntry(backStackEntry).url(),
                composer,
                0,
            )

        ZenWebView(
            webViewState,
            paddingValues,
            null,
            null,
            null,
            false,
            false,
            null,
            null,
            null,
            null,
            composer,
            0,
            0,
            2044,
        )
        if (androidx.compose.runtime.j_2.J()) {
            androidx.compose.runtime.j_2.R()
        }
    }
}
