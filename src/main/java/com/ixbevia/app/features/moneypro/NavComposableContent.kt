/*
 * Home destination body that ignores the animation scope and back-stack entry. It passes the held
 * State's current value, the event function and the padding to MoneyProHomeScreen. Reading
 * state.value here makes recomposition follow state changes.
 */
package com.ixbevia.app.features.moneypro

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import kotlin.reflect.KFunction1

private class NavComposableContent(
    private val onEvent: KFunction1<MoneyProViewEvent, Unit>,
    private val paddingValues: PaddingValues,
    private val state: State<MoneyProViewState>
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        MoneyProHomeScreen(state.value, onEvent, paddingValues)
    }
}
