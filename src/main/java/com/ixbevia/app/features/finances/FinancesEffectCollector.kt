/*
 * Turns finance effects into UI actions. Error effects show a banner built from the throwable and
 * context. Route effects navigate inside the finances graph, using paths resolved against the host
 * route. A deeplink route first unwinds the back stack to the finances root, so the target opens
 * on top of root rather than on whatever was showing.
 */
package com.ixbevia.app.features.finances

import android.content.Context
import androidx.navigation.NavHostController
import com.ixbevia.core.ui.composable.common.banner.BannerViewManager
import com.ixbevia.core.ui.composable.common.banner.showError
import kotlinx.coroutines.flow.FlowCollector

internal class FinancesEffectCollector(
    private val navController: NavHostController,
    private val hostRoute: FinanceDestination.FinancesDestination,
    private val bannerManager: BannerViewManager,
    private val context: Context,
) : FlowCollector<FinancesEffect> {
    override suspend fun emit(value: FinancesEffect) {
        when (value) {
            is ShowErrorBanner -> {
                bannerManager.showError(
                    value.throwable,
                    context,
                )
            }

            is Route -> {
                // A deeplink first returns to the finances home route
                if (value.isDeeplink) {
                    val currentRoute = navController.currentDestination?.route
                    // A null current destination also counts as different, so the pop runs then
                    // too. Passing false to popBackStack keeps the root entry itself on the stack.
                    if (currentRoute != FinanceDestination.RootDestination.resolvePath(hostRoute)) {
                        navController.popBackStack(FinanceDestination.RootDestination.resolvePath(hostRoute), false)
                    }
                }
                navController.navigate(value.target.resolvePath(hostRoute))
            }
        }
    }
}
