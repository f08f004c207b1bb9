package com.ixbevia.app.features.finances

import android.content.Context
import androidx.navigation.NavHostController
import com.ixbevia.core.ui.composable.common.banner.BannerManager
import com.ixbevia.core.ui.composable.common.banner.showErrorBanner
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns view effects into error banners or navigation on the host's NavHostController. Each effect
 * is handled in the collecting coroutine.
 */
internal class FinancesEffectCollector(
    private val navController: NavHostController,
    private val hostRoute: FinancesDestinations.Host,
    private val bannerManager: BannerManager,
    private val context: Context,
) : FlowCollector<FinancesViewEffect> {
    override suspend fun emit(value: FinancesViewEffect) {
        when (value) {
            is ShowError -> {
                showErrorBanner(
                    bannerManager,
                    value.throwable,
                    context,
                )
            }

            is Navigate -> {
                // A deeplink first returns to the finances home route
                if (value.isDeeplink) {
                    // A null current destination also counts as not home, so a pop is attempted.
                    val currentRoute = navController.currentDestination?.route
                    if (currentRoute != FinancesDestinations.Home.resolvePath(hostRoute)) {
                        // If home is not on the back stack, popBackStack returns false and
                        // navigation still proceeds.
                        navController.popBackStack(FinancesDestinations.Home.resolvePath(hostRoute), false)
                    }
                }
                // A non-deeplink target is pushed on top of whatever is currently shown.
                navController.navigate(value.target.resolvePath(hostRoute))
            }
        }
    }
}
