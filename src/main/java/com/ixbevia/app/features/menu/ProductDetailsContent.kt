/*
 * Wraps ProductDetailsScreen as a composable content lambda over AnimatedContentScope and
 * NavBackStackEntry, taking product arguments from the back stack entry rather than the
 * constructor.
 */
package com.ixbevia.app.features.menu

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.ixbevia.feature.calsanex.productdetails.ProductDetailsScreen
import app.path.BasePath

/**
 * Renders ProductDetails screen for Menu tab.
 * Extracts product data from MenuDestination.ProductDetailsDestination.ProductDetailsWithArgs.
 */
internal class ProductDetailsContent(
    private val destination: BasePath,
    private val padding: PaddingValues
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(target: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Slug and name are parsed from this entry's arguments through WithArgs, so they follow
        // the route navigated to, not anything stored in this object.
        val args = MenuDestination.ProductDetailsDestination.WithArgs.fromBackStackEntry(backStackEntry)
        ProductDetailsScreen(
            destination = destination,
            productSlug = args.productSlug,
            productName = args.productName,
            padding = padding
        )
    }
}
