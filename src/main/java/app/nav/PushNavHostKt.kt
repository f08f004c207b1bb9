package app.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

/**
 * A navigation host with a horizontal push animation: new destinations come in
 * from the **right**, previous destinations are pushed out to the **left**.
 * Going back reverses the direction.
 */
@Composable
fun PushNavHost(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    startDestination: String,
    contentAlignment: Alignment = Alignment.TopStart,
    route: String? = null,
    builder: NavGraphBuilder.() -> Unit
) {
    // Forward navigation: the new screen starts half a width to the right and slides in. On a 1080
    // px wide host it starts at x = 540.
    val enter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = { pushEnter() }

    // The outgoing screen travels a full width left (to x = -1080 at 1080 px), so it is fully off
    // screen while the incoming one covers only half.
    val exit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = { pushExit() }

    // Back navigation mirrors the push: the revealed screen starts half a width to the left (x =
    // -540 at 1080 px).
    val popEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = { popEnter() }

    // The popped screen leaves a full width to the right, the reverse of the push exit.
    val popExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = { popExit() }

    // These apply to every destination in the builder; a destination that declares its own
    // transitions uses those instead.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        contentAlignment = contentAlignment,
        route = route,
        enterTransition = enter,
        exitTransition = exit,
        popEnterTransition = popEnterTransition,
        popExitTransition = popExitTransition,
        builder = builder
    )
}

/** Push: slide in from the right, starting half a width away. */
private fun AnimatedContentTransitionScope<*>.pushEnter(): EnterTransition =
    slideInHorizontally(
        initialOffsetX = { full -> full / 2 }
    )

/** Push: slide out a full width to the left. */
private fun AnimatedContentTransitionScope<*>.pushExit(): ExitTransition =
    slideOutHorizontally(
        targetOffsetX = { full -> -full }
    )

/** Pop: slide in from the left, starting half a width away (going back). */
private fun AnimatedContentTransitionScope<*>.popEnter(): EnterTransition =
    slideInHorizontally(
        initialOffsetX = { full -> -full / 2 }
    )

/** Pop: slide out a full width to the right. */
private fun AnimatedContentTransitionScope<*>.popExit(): ExitTransition =
    slideOutHorizontally(
        targetOffsetX = { full -> full }
    )
