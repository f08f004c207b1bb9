/*
 * Builds the app's root navigation with two hosts. A full-screen NavHost holds the loading, login
 * and home screens. A separate modal-sheet host holds the menu. Both hosts resolve their routes
 * against the AppRoute companion, so registration and navigation must use that same root or the
 * paths will not match. When enabled, a triple click on the main host pushes the menu route onto
 * the sheet controller, not the main one.
 */
package com.ixbevia.app.activities.main

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.ixbevia.core.ui.composable.common.modal.ModalSheetNavHost
import com.ixbevia.core.ui.composable.common.modal.SheetGrabBar
import com.ixbevia.core.ui.composable.common.modal.rememberModalSheetNavController
import com.ixbevia.core.ui.composable.common.modal.sheetFullScreen
import com.ixbevia.core.ui.composable.modifier.onTripleClick
import menu.MenuRoute
import menu.MenuSheet
import app.path.BasePath

@Composable
fun RootNavHost(
    navController: NavHostController,
    enabled: Boolean,
) {
    // The sheet host has its own back stack, so opening or closing the menu leaves the main
    // NavHost's stack unchanged.
    val sheetNavController: NavHostController = rememberModalSheetNavController()
    val rootRoute = AppRoute

    // A triple click opens the menu sheet.
    val navigateToRoute = remember(sheetNavController) {
        {
            // This is remembered per sheet controller, so the handler keeps one instance across
            // recompositions. The resolved path must equal the route registered in
            // buildBuildModalSheetHost, or navigation will find no destination.
            sheetNavController.navigate(MenuRoute.Main.resolvePath(rootRoute))
        }
    }

    // The host starts on Loading. The enabled flag gates only the triple-click gesture; it does
    // not affect navigation itself.
    NavHost(
        navController = navController,
        startDestination = AppRoute.Loading.resolvePath(rootRoute),
        modifier = Modifier
            .fillMaxSize()
            .onTripleClick(
                enabled = enabled,
                onTripleClick = navigateToRoute,
            ),
        route = rootRoute.path,
        enterTransition = {
            fadeIn()
        },
        exitTransition = {
            fadeOut()
        },
        builder = {
            buildNavGraph()
        },
    )

    ModalSheetNavHost(
        navController = sheetNavController,
    ) {
        buildBuildModalSheetHost(rootRoute)
    }
}

private fun NavGraphBuilder.buildNavGraph() {
    val root = AppRoute

    composable(
        route = AppRoute.Loading.resolvePath(root),
        content = RootNavHostLambdas.surfaceContent,
    )

    composable(
        route = AppRoute.Login.resolvePath(root),
        content = RootNavHostLambdas.loginContent,
    )

    composable(
        route = AppRoute.Home.resolvePath(root),
        content = RootNavHostLambdas.homeContent,
    )
}

private fun NavGraphBuilder.buildBuildModalSheetHost(
    root: BasePath,
) {
    sheetFullScreen(
        route = MenuRoute.Main.resolvePath(root),
        content = { _, _, contentPadding ->
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                SheetGrabBar()
                MenuSheet(contentPadding, root)
            }
        },
    )
}
