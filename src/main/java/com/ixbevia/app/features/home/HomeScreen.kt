/*
 * Builds the home area as a nested navigation graph that opens on a loader and then shows tab
 * navigation, and keeps the system bars styled to match the theme. HomeScreen owns the nav
 * controller and the host route derived from parent. It passes the view model's processEvent down
 * so the loader can report success, and it collects the view model's effects to drive navigation.
 * Every destination path is resolved against the same HomeRoute, so the graph route, its start
 * destination and the effect targets share one prefix.
 */
package com.ixbevia.app.features.home

import androidx.activity.compose.LocalActivity
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.ixbevia.app.features.home.HomeDestination.HomeRoute
import com.ixbevia.app.features.home.loading.HomeLoaderScreen
import com.ixbevia.app.features.tabnavigation.TabNavigationScreen
import com.ixbevia.core.ui.utils.autoSystemBarStyle
import com.ixbevia.core.ui.utils.darkSystemBarStyle
import com.ixbevia.core.ui.utils.navigateFromStart
import app.path.BasePath
import businesscontext.LocalBusinessContext
import app.design.theme.ZbTheme

@Composable
fun HomeScreen(
    parent: BasePath,
    model: HomeViewModel = hiltViewModel(),
) {
    val navController = rememberNavController()
    val homeHostRoute = HomeRoute(parent)

    HomeNavHost(
        homeHostRoute = homeHostRoute,
        navController = navController,
        onEvent = model::processEvent
    )
    HomeScreenSystemUiController()
    // Navigates within the home host whenever the view model emits a navigation effect.
    LaunchedEffect(model.effects) {
        // Collection restarts only if model.effects becomes a different object; otherwise it runs
        // for as long as this screen stays composed.
        model.effects.collect { effect ->
            when (effect) {
                is HomeEffect.Route -> {
                    // Targets are resolved against the same host route the graph was built with,
                    // so the path matches a registered composable.
                    val route = effect.target.resolvePath(homeHostRoute)
                    navController.navigateFromStart(route)
                }
            }
        }
    }
}

@Composable
private fun HomeNavHost(
    homeHostRoute: HomeRoute,
    navController: NavHostController,
    onEvent: (HomeEvent) -> Unit,
) {
    NavHost(
        navController = navController,
        startDestination = HomeDestination.Loading.resolvePath(homeHostRoute),
        modifier = Modifier.fillMaxSize(),
        route = homeHostRoute.path,
        enterTransition = { navHostEnter() },
        exitTransition = { navHostExit() },
    ) {
        composable(route = HomeDestination.Loading.resolvePath(homeHostRoute)) {
            // The loader only raises an event here; this screen navigates only when the view model
            // answers through the effect handler in HomeScreen.
            HomeLoaderScreen(
                onSuccess = { onEvent(HandleHomeLoaded) }
            )
        }
        composable(
            route = HomeDestination.TabNavigationRoute.resolvePath(homeHostRoute),
            arguments = HomeDestination.TabNavigationRoute.navArguments,
        ) { entry ->
            val tab = HomeDestination.TabNavigationRoute.WithArgs.fromDestination(entry)
            CompositionLocalProvider(
                LocalBusinessContext provides tab.businessContext,
            ) {
                TabNavigationScreen(parent = homeHostRoute)
            }
        }
    }
}

/**
 * Both transitions are plain fades and apply to every destination in this graph.
 */
private fun AnimatedContentTransitionScope<NavBackStackEntry>.navHostEnter(): EnterTransition =
    fadeIn()

private fun AnimatedContentTransitionScope<NavBackStackEntry>.navHostExit(): ExitTransition =
    fadeOut()

@Composable
fun HomeScreenSystemUiController() {
    // The cast throws if the hosting activity is not an AppCompatActivity.
    val activity = LocalActivity.current as AppCompatActivity
    val isDark = ZbTheme.isDarkMode
    // Keyed on isDark, so bar styles are reapplied only when dark mode flips; in dark mode both
    // bars get the dark style, otherwise both use the automatic style.
    DisposableEffect(isDark, isDark) {
        activity.enableEdgeToEdge(
            statusBarStyle = if (!isDark) autoSystemBarStyle() else darkSystemBarStyle(),
            navigationBarStyle = if (!isDark) autoSystemBarStyle() else darkSystemBarStyle()
        )
        // Nothing is restored on dispose, so the last applied styles stay in effect after this
        // screen leaves.
        onDispose {}
    }
}
