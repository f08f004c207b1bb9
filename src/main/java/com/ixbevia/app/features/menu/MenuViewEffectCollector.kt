package com.ixbevia.app.features.menu

import android.content.Context
import android.content.Intent
import androidx.navigation.NavHostController
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.ixbevia.core.ui.composable.common.banner.BannerViewManager
import com.ixbevia.core.ui.composable.common.banner.showError
import kotlin.reflect.KFunction1
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that handles [MenuViewEffect] emissions from the ViewModel.
 */
internal class MenuViewEffectCollector(
    private val bannerViewManager: BannerViewManager,
    private val context: Context,
    private val navController: NavHostController,
    private val destination: MenuDestination.MenuGraphDestination,
    private val onClearDeeplink: KFunction1<ClearDeeplinkSignal, Unit>
) : FlowCollector<Any?> {

    /**
     * The cast throws ClassCastException for any value that is not a MenuViewEffect, so only
     * MenuViewEffect values may be emitted to this collector.
     */
    override suspend fun emit(value: Any?) {
        // Effects arrive untyped from the flow
        value as MenuWebViewEffect
        when (value) {
            is ShowErrorBanner -> {
                bannerViewManager.showError(value.error, context)
            }

            is Route -> {
                // Non-deeplink routes skip the pop and are pushed on top of whatever stack is
                // current.
                if (value.isDeeplink) {
                    // Deeplink flow: pop back to MenuRoot first, then navigate to the target,
                    // leaving the stack as MenuRoot -> Destination
                    val rootRoute = MenuDestination.Menu.resolvePath(destination)
                    // When no destination is set yet this is null, which differs from rootRoute,
                    // so a pop is attempted.
                    val currentRoute = navController.currentDestination?.route

                    // Only pop if not already at MenuRoot
                    if (currentRoute != rootRoute) {
                        // inclusive = false keeps MenuRoot itself on the stack, so the navigate
                        // below lands directly above it.
                        navController.popBackStack(rootRoute, inclusive = false)
                    }
                    // Clear deeplink in ViewModel state
                    onClearDeeplink(ClearDeeplinkSignal)
                }

                // Navigate to the effect's target
                navController.navigate(value.target.resolvePath(destination))
            }

            is ShowLicenses -> {
                context.startActivity(Intent(context, OssLicensesMenuActivity::class.java))
            }

            is Redirect -> {
                // No action for this effect here
            }
        }
    }
}
