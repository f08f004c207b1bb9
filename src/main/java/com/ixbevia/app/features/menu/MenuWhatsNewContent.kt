/*
 * Renders the menu's What's New destination as composable navigation content. It shows
 * WhatsNewScreen with the view state's whatsNewData, the base path and the padding. Dismissing the
 * screen pops the nav back stack, which returns to the previous destination.
 */
package com.ixbevia.app.features.menu

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ixbevia.app.features.whatsnew.CloseType
import com.ixbevia.app.features.whatsnew.WhatsNewScreen
import app.path.BasePath

internal class MenuWhatsNewContent(
    private val viewState: MenuViewState,
    private val basePath: BasePath,
    private val padding: PaddingValues,
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * The expression body returns the Boolean from popBackStack, which tells whether anything was
     * popped.
     */
    private fun popBackStack(navController: NavHostController) = navController.popBackStack()

    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // When whatsNewData is null, nothing is shown.
        viewState.whatsNewData?.let { response ->
            // The callback is remembered until the nav controller changes.
            val onDone = remember(navController) { { popBackStack(navController) } }
            // The whole screen sits inside let, so it leaves composition whenever whatsNewData
            // becomes null.
            WhatsNewScreen(
                parent = basePath,
                whatsNew = response,
                closeType = CloseType.BACK,
                contentPadding = padding,
                onRequestDismiss = onDone,
            )
        }
    }
}
