/*
 * Wraps CalsaNexScreen as a composable content lambda over AnimatedContentScope and
 * NavBackStackEntry, so an instance can serve as navigation destination content.
 */
package com.ixbevia.app.features.menu

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.ixbevia.feature.calsanex.calsanex.CalsaNexScreen
import app.path.BasePath

/**
 * Renders CalsaNex screen for Menu tab.
 */
internal class CalsaNexContent(
    private val destination: BasePath,
    private val padding: PaddingValues
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(target: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // Both invoke arguments go unused; only the constructor's destination and padding reach
        // the screen.
        CalsaNexScreen(
            destination = destination,
            padding = padding
        )
    }
}
