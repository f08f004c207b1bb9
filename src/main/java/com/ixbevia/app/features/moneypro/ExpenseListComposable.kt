/*
 * Wraps the expense list as a navigation destination body: invoking it ignores the animation scope
 * and back-stack entry and renders ExpenseListScreen with the navigator and padding given at
 * construction.
 */
package com.ixbevia.app.features.moneypro

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.ixbevia.feature.expenses.ui.ExpenseListScreen
import navigation.Navigator

private class ExpenseListComposable(
    private val navigator: Navigator,
    private val paddingValues: PaddingValues
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        ExpenseListScreen(navigator, paddingValues)
    }
}
