/*
 * Wraps DocumentCenterScreen as a composable content lambda over AnimatedContentScope and
 * NavBackStackEntry, so an instance can serve as navigation destination content.
 */
package com.ixbevia.app.features.menu

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.ixbevia.feature.documents.ui.documentcenter.DocumentCenterScreen

/**
 * Renders DocumentCenter screen for Menu tab.
 */
internal class DocumentCenterContent(
    private val destination: MenuDestination.MenuGraphDestination,
    private val padding: PaddingValues
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(target: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // The menu graph destination becomes the screen's parent; the scope and entry are unused.
        DocumentCenterScreen(
            parent = destination,
            contentPadding = padding
        )
    }
}
