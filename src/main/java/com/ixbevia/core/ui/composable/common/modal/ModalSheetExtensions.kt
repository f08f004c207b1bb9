/*
 * Registers modal-sheet destinations on a navigation graph. Each builder wraps the caller's
 * content in a sheet container and builds a ModalSheetNavigator.ModalSheetDestination from the
 * navigator in the graph's provider. It then sets the route, attaches the arguments and deep
 * links, and adds the destination. The two builders differ in container, scrim default and
 * full-screen flag.
 */
package com.ixbevia.core.ui.composable.common.modal

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.get
import com.ixbevia.core.ui.design.colors.ZbColor

/**
 * Full-screen variant: the scrim is off by default, and SheetFull paints backgroundColor behind
 * the content.
 */
fun NavGraphBuilder.sheetFullScreen(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    deepLinks: List<NavDeepLink> = emptyList(),
    showContentScrim: Boolean = false,
    backgroundColor: ZbColor = ZbColor.focus00,
    content: @Composable (
        navBackStackEntry: NavBackStackEntry,
        bottomSheetState: AnchoredDraggableState<SheetState>,
        paddingValues: PaddingValues
    ) -> Unit
) {
    // The provider lookup needs ModalSheetNavigator registered with the navigator provider before
    // this graph is built, or the get call fails.
    addDestination(
        ModalSheetNavigator.ModalSheetDestination(provider[ModalSheetNavigator::class], showContentScrim, isFullScreen = true) { navBackStackEntry, sheetState, contentPadding ->
            SheetFull(backgroundColor) {
                content(navBackStackEntry, sheetState, contentPadding)
            }
        }.apply {
            // The constructor call passes no route, so it is set here, before the destination is
            // added.
            this.route = route
            // Each NamedNavArgument destructures into name and argument, added in list order; an
            // empty list adds none.
            arguments.forEach { (argumentName, argument) ->
                addArgument(argumentName, argument)
            }
            deepLinks.forEach { deepLink ->
                addDeepLink(deepLink)
            }
        }
    )
}

/**
 * Wrap-content variant: the scrim is on by default, and isFullScreen is not passed, so the
 * destination keeps its own default.
 */
fun NavGraphBuilder.sheetWrapContent(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    deepLinks: List<NavDeepLink> = emptyList(),
    showContentScrim: Boolean = true,
    content: @Composable (
        navBackStackEntry: NavBackStackEntry,
        bottomSheetState: AnchoredDraggableState<SheetState>,
        paddingValues: PaddingValues
    ) -> Unit
) {
    addDestination(
        ModalSheetNavigator.ModalSheetDestination(provider[ModalSheetNavigator::class], showContentScrim) { navBackStackEntry, sheetState, contentPadding ->
            SheetWrapContent {
                content(navBackStackEntry, sheetState, contentPadding)
            }
        }.apply {
            this.route = route
            arguments.forEach { (argumentName, argument) ->
                addArgument(argumentName, argument)
            }
            deepLinks.forEach { deepLink ->
                addDeepLink(deepLink)
            }
        }
    )
}
