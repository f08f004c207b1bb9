/*
 * Applies view effects taken from a flow. Each value is cast to MoneyProViewEffect, so any other
 * value throws. Navigation effects build routes against the graph given at construction and may
 * first pop back to home. Banner effects show their message through the shared BannerState.
 */
package com.ixbevia.app.features.moneypro

import android.content.Context
import androidx.navigation.NavHostController
import com.ixbevia.core.ui.composable.common.banner.BannerState
import com.ixbevia.core.ui.composable.common.banner.showBanner
import kotlinx.coroutines.flow.FlowCollector

internal class MoneyProEffectCollector<T>(
    private val navController: NavHostController,
    private val route: MoneyProDestinations.Graph,
    private val bannerState: BannerState,
    private val context: Context
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        when (val effect = value as MoneyProViewEffect) {
            is NavigateEffect -> {
                // Return to the home route first unless it is already the current one.
                if (effect.popToHome) {
                    val currentRoute = navController.currentDestination?.route
                    val homeRoute = MoneyProDestinations.Home.createRoute(route)
                    if (currentRoute != homeRoute) {
                        // The non-inclusive pop keeps the home entry on the stack, so the navigate
                        // below pushes the target directly above it.
                        navController.popBackStack(homeRoute, inclusive = false)
                    }
                }
                navController.navigate(effect.destination.createRoute(route))
            }

            is ShowBannerEffect -> bannerState.showBanner(effect.message, context)
        }
    }
}
