/*
 * Composes the app's root UI. It creates managers for banners, dialogs and in-app review from
 * their Hilt view models and passes them down through composition locals. The navigation host and
 * modal sheet host are drawn under those locals. The banner view, the dialog view and, when the
 * root state asks for it, the force-upgrade screen follow as later siblings, so each draws over
 * the ones before it. A launched effect collects the root view model's one-off effects and turns
 * them into navigation or error banners.
 */
package com.ixbevia.app.activities.main

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import appreview.LocalAppReviewModalManager
import com.ixbevia.app.features.inappreview.InAppReviewModalViewModel
import com.ixbevia.app.features.inappreview.ReviewEventDispatcher
import com.ixbevia.app.features.upgrade.ForceUpgradeScreen
import com.ixbevia.app.ui.dialog.DialogViewModel
import com.ixbevia.app.ui.dialog.LocalRootDialogViewManagerHolder
import com.ixbevia.app.ui.dialog.RootDialogView
import com.ixbevia.app.ui.dialog.rememberRootDialogViewManager
import com.ixbevia.core.ui.composable.common.banner.BannerViewManager
import com.ixbevia.core.ui.composable.common.banner.BannerViewManagerLocal
import com.ixbevia.core.ui.composable.common.banner.BannerViewModel
import com.ixbevia.core.ui.composable.common.banner.RootBannerView
import com.ixbevia.core.ui.composable.common.banner.showError
import com.ixbevia.core.ui.composable.common.modal.ModalSheetHost
import com.ixbevia.core.ui.utils.navigateIfRouteChanged

@Composable
fun RootScreen(
    navController: NavHostController,
    vm: RootViewModel,
) {
    val context: Context = LocalContext.current
    val bannerViewModel: BannerViewModel = hiltViewModel()
    val rootBannerViewManager = BannerViewManager(bannerViewModel::processEvent)
    val dialogViewModel: DialogViewModel = hiltViewModel()
    val rootDialogViewManager = rememberRootDialogViewManager(dialogViewModel::processEvent)
    val inAppReviewModalViewModel: InAppReviewModalViewModel = hiltViewModel()
    // remember keeps a single dispatcher for as long as RootScreen stays in composition, so every
    // child that reads the local gets the same object after recomposition.
    val inAppReviewModalViewManager = remember {
        ReviewEventDispatcher(inAppReviewModalViewModel::processEvent)
    }
    val rootViewState by vm.viewStateFlow.collectAsState()

    CompositionLocalProvider(
        BannerViewManagerLocal provide rootBannerViewManager,
        LocalRootDialogViewManagerHolder provides rootDialogViewManager,
        LocalAppReviewModalManager provides inAppReviewModalViewManager,
    ) {
        RootNavHost(
            navController = navController,
            enabled = rootViewState.isNonProductionEnvironment,
        )

        ModalSheetHost()
    }

    RootBannerView(vm = bannerViewModel)

    val viewEvents = vm.viewEffects

    // Keyed on the effects stream, so the collector starts once and restarts only if the view
    // model exposes a different stream. It is cancelled when RootScreen leaves composition.
    LaunchedEffect(viewEvents) {
        vm.viewEffects.collect { event ->
            when (event) {
                is Route -> {
                    // The target is turned into a route string against AppRoute before it is
                    // handed to the navigation helper.
                    val route = event.target.resolvePath(AppRoute)
                    navController.navigateIfRouteChanged(route)
                }

                is ShowErrorBanner -> {
                    // Uses the context read at the top of the composable, because the collecting
                    // coroutine cannot read composition locals itself.
                    rootBannerViewManager.showError(
                        throwable = event.exception,
                        context = context,
                    )
                }
            }
        }
    }

    RootDialogView()

    // Shown over everything once the view model asks for it: a blocking screen whose only way on is the store.
    if (rootViewState.showForceUpgradeScreen) {
        ForceUpgradeScreen()
    }
}
