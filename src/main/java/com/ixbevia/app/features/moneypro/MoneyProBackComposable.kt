/*
 * Renders the detail destination. The route arguments are read from the back-stack entry, and
 * their type key picks a MoneyProDetailType. The screen then gets the route title, that type's
 * title string, the padding and a back action that goes through the dispatcher.
 */
package com.ixbevia.app.features.moneypro

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry

private class MoneyProBackComposable(
    private val paddingValues: PaddingValues,
    private val dispatcher: OnBackPressedDispatcher
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        val route = MoneyProDestinations.Detail.Args.from(entry)
        val destination = MoneyProDetailType.fromKey(route.typeKey)
        MoneyProDetailScreen(
            route.title,
            stringResource(destination.titleRes),
            paddingValues,
            { dispatcher.onBackPressed() }
        )
    }
}
