/*
 * Extends NavController with navigate calls that apply fixed back-stack policies, and adds a
 * composable hook that logs back-stack changes. The home-root helpers first make sure the home
 * route is the second back-stack entry, directly above the graph, and navigate there from the
 * start destination when it is not. Then they navigate to the target with popUpTo on home. Each
 * NavOptions block is built by a small private function that sets the single-top, save and restore
 * flags.
 */
package com.ixbevia.core.ui.utils

import android.annotation.SuppressLint
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

fun NavController.navigateIfRouteChanged(route: String) {
    // A controller with no current entry, or whose current entry has no route, throws
    // IllegalArgumentException instead of navigating.
    val currentRoute = currentBackStackEntry?.destination?.route
        ?: throw IllegalArgumentException("Required value was null.")
    // Make sure we are not navigating to the same route if we already are on it
    if (currentRoute != route) {
        navigate(route) { configureNavigateAndPopUp(currentRoute, this) }
    }
}

private fun configureNavigateAndPopUp(currentRoute: String, builder: NavOptionsBuilder) {
    builder.launchSingleTop = false
    // Pops the entries above currentRoute while keeping it and saving their state; since
    // currentRoute is already on top, the target is pushed over it.
    builder.popUpTo(currentRoute) { configurePopUpInclusive(this) }
}

private fun configurePopUpInclusive(builder: PopUpToBuilder) {
    builder.saveState = true
    builder.inclusive = false
}

@SuppressLint("RestrictedApi")
fun NavController.navigateWithHomeRoot(route: String, homeRoute: String) {
    // Entry 0 is the graph itself, so entry 1 is the first real destination; a stack with fewer
    // than two entries gives null, which differs from homeRoute and triggers navigateFromStart.
    val secondRoute = currentBackStack.value.drop(1).firstOrNull()?.destination?.route
    if (homeRoute != secondRoute) {
        navigateFromStart(homeRoute)
    }
    // The inclusive pop removes home as well, and route is pushed single-top with any saved state
    // restored; for example, [graph, home, a, b] becomes [graph, route].
    navigate(route) { configureHomeSingleTop(homeRoute, this) }
}

private fun configureHomeSingleTop(homeRoute: String, builder: NavOptionsBuilder) {
    builder.restoreState = true
    builder.launchSingleTop = true
    builder.popUpTo(homeRoute) { configureInclusivePopUp(this) }
}

private fun configureInclusivePopUp(builder: PopUpToBuilder) {
    builder.inclusive = true
}

@SuppressLint("RestrictedApi")
fun NavController.navigateWithHomeRootRestoring(route: String, homeRoute: String) {
    val secondRoute = currentBackStack.value.drop(1).firstOrNull()?.destination?.route
    if (homeRoute != secondRoute) {
        navigateFromStart(homeRoute)
    }
    // Here home is kept and the popped entries' state is saved, so [graph, home, a] becomes
    // [graph, home, route]; because launchSingleTop is false, route is pushed even when it is
    // already on top.
    navigate(route) { configureHomeRestore(homeRoute, this) }
}

private fun configureHomeRestore(homeRoute: String, builder: NavOptionsBuilder) {
    builder.restoreState = true
    builder.launchSingleTop = false
    builder.popUpTo(homeRoute) { configureSavedPopUp(this) }
}

private fun configureSavedPopUp(builder: PopUpToBuilder) {
    builder.inclusive = false
    builder.saveState = true
}

fun NavController.navigateFromStart(route: String) {
    navigate(route) { configureStartPopUp(this@navigateFromStart, this) }
}

private fun configureStartPopUp(navCtrl: NavController, builder: NavOptionsBuilder) {
    builder.launchSingleTop = false
    // Throws IllegalArgumentException when the graph's start destination has no route.
    val startDestRoute = navCtrl.graph.startDestinationRoute
        ?: throw IllegalArgumentException("Required value was null.")
    // The pop is non-inclusive, so the start destination stays: [graph, start, a, b] becomes
    // [graph, start, route].
    builder.popUpTo(startDestRoute) { configureNonInclusivePopUp(this) }
}

private fun configureNonInclusivePopUp(builder: PopUpToBuilder) {
    builder.inclusive = false
}

fun NavController.navigateSingleTopFromStart(route: String) {
    navigate(route) { configureSingleTopStart(this@navigateSingleTopFromStart, this) }
}

private fun configureSingleTopStart(navCtrl: NavController, builder: NavOptionsBuilder) {
    builder.launchSingleTop = true
    val startDestRoute = navCtrl.graph.startDestinationRoute
        ?: throw IllegalArgumentException("Required value was null.")
    // The inclusive pop also removes the start destination, leaving only route above the graph;
    // single-top avoids pushing a duplicate when route is already on top.
    builder.popUpTo(startDestRoute) { configureInclusivePopUpOnly(this) }
}

private fun configureInclusivePopUpOnly(builder: PopUpToBuilder) {
    builder.inclusive = true
}

@SuppressLint("RestrictedApi")
@Composable
fun NavController.withLoggingEffect(id: String): NavController {
    // Keyed on Unit, the collection starts once when this call enters composition and is cancelled
    // when it leaves; onStart logs a marker before the first entry, and catch logs another if the
    // flow fails.
    LaunchedEffect(Unit) {
        currentBackStackEntryFlow
            .onStart { Log.d("Navigation", "*** [$id]") }
            .catch { Log.d("Navigation", "-X- [$id]") }
            .collect(RouteStackLogger(navController = this@withLoggingEffect, logTag = id))
    }
    return this
}

/**
 * Logs [navController]'s back stack under [name] while composed, and hands the controller back.
 */
@Composable
fun rememberNamedNavController(navController: NavHostController, name: String): NavHostController {
    navController.withLoggingEffect(name)
    return navController
}
