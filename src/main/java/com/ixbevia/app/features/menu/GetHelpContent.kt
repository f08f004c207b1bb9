/*
 * Wraps GetHelpScreen as a composable content lambda over AnimatedContentScope and
 * NavBackStackEntry, so an instance can serve as navigation destination content.
 */
package com.ixbevia.app.features.menu

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.ixbevia.app.features.gethelp.GetHelpScreen

/**
 * Renders GetHelp screen for Menu tab.
 */
internal class GetHelpContent(
    private val destination: MenuDestination.MenuGraphDestination,
    private val padding: PaddingValues
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(target: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The menu graph destination is handed over as parent and padding as contentPadding; the
        // invoke arguments are ignored.
        GetHelpScreen(
            parent = destination,
            contentPadding = padding,
        )
    }
}
