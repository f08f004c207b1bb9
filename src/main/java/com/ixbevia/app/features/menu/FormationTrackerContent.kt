/*
 * Wraps FormationTrackerScreen as a composable content lambda over AnimatedContentScope and
 * NavBackStackEntry; unlike its sibling contents it holds no destination, only padding.
 */
package com.ixbevia.app.features.menu

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.ixbevia.feature.formation.ui.FormationTrackerScreen

/**
 * Renders FormationTracker screen for Menu tab.
 */
internal class FormationTrackerContent(
    private val padding: PaddingValues
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(target: AnimatedContentScope, entry: NavBackStackEntry) {
        // Neither the scope nor the entry is read.
        FormationTrackerScreen(
            paddingValues = padding,
        )
    }
}
