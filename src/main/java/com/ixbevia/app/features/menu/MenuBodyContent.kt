/*
 * Wraps MenuContentEntry as a composable content lambda over AnimatedContentScope and
 * NavBackStackEntry, passing the stored padding and link click handler.
 */
package com.ixbevia.app.features.menu

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.T_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.m1_2
import androidx.navigation.NavBackStackEntry
import kotlin.reflect.KFunction1

/**
 * Renders the menu content for the current state.
 */
internal class MenuBodyContent(
    private val padding: T_2,
    private val state: m1_2<MenuViewState>,
    private val onLinkClick: KFunction1<MenuLinkItem, Unit>
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(target: AnimatedContentScope, entry: NavBackStackEntry) {
        // state.value is read at each invoke, not at construction, so the entry gets the value
        // held at that moment.
        MenuContentEntry(
            padding = padding,
            state = state.value,
            onLinkClick = onLinkClick
        )
    }
}
