/*
 * Adapts the checkout FAQ screen to the composable content signature that a navigation destination
 * expects, fixing the padding once when the object is built.
 */
package com.ixbevia.feature.checkout.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.ixbevia.feature.checkout.ui.faq.CheckoutFAQScreen

/**
 * Renders the checkout FAQ destination with the given padding.
 */
internal class CheckoutFaqLambda(
    private val paddingValues: PaddingValues
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    /**
     * Both the animation scope and the back stack entry go unused, so the screen depends only on
     * that padding.
     */
    @Composable
    override fun invoke(
        composableScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        CheckoutFAQScreen(
            padding = paddingValues
        )
    }
}
