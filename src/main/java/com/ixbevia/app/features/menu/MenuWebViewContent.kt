/*
 * Renders the menu's web view destination as composable navigation content. It reads the Base64
 * "url" argument from the back stack entry, decodes it, and passes it to MenuWebViewScreen with
 * the padding, base path and view model. Back presses from the screen go to the activity's
 * dispatcher. The BackHandler registered here is disabled.
 */
package com.ixbevia.app.features.menu

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.ixbevia.core.ui.utils.decodeBase64Utf8
import app.path.BasePath

/** Content of the menu's web view destination; shows the page named by the "url" argument. */
internal class MenuWebViewContent(
    private val navController: NavHostController,
    private val padding: PaddingValues,
    private val basePath: BasePath,
    private val model: MenuViewModel,
    private val dispatcher: OnBackPressedDispatcher,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    private fun popBackStack(navController: NavHostController) {
        navController.popBackStack()
    }

    private fun onBackPressed(dispatcher: OnBackPressedDispatcher) {
        dispatcher.onBackPressed()
    }

    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The callback is remembered until the nav controller changes.
        val onNavigateBack = remember(navController) { { popBackStack(navController) } }
        // Passing false disables this handler, so it does not intercept system back and never
        // calls popBackStack.
        BackHandler(false, onNavigateBack)

        val urlEncoded = entry.arguments?.getString("url")
        // A missing arguments bundle, a missing "url" key or a null decode result all give an
        // empty url instead of null.
        val url = urlEncoded?.decodeBase64Utf8().orEmpty()

        // The callback is remembered until the dispatcher changes.
        val onBack = remember(dispatcher) { { onBackPressed(dispatcher) } }
        MenuWebViewScreen(
            contentPadding = padding,
            url = url,
            parent = basePath,
            model = model,
            onBackPressed = onBack,
        )
    }
}
