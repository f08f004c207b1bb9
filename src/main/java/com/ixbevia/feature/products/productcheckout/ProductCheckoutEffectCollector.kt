/*
 * Turns each checkout effect into a UI action. Navigation goes through the NavController, and
 * success and failure results show a banner and then call onFinished. Info messages show a banner
 * without finishing, and review requests go to AppReviewManager with the PRODUCTS source. The
 * companion builds a new collector for each effect, and the collector holds only constructor
 * values, so nothing carries over between effects.
 */
package com.ixbevia.feature.products.productcheckout

import android.content.Context
import androidx.navigation.NavController
import com.ixbevia.core.analytics.AppReviewSource
import com.ixbevia.core.ui.composable.common.banner.BannerState
import com.ixbevia.core.ui.composable.common.banner.showBanner
import com.ixbevia.core.ui.composable.common.banner.showMessageBanner
import com.ixbevia.core.ui.design.colors.ZbColor
import kotlinx.coroutines.flow.FlowCollector
import navigation.RouteContext
import resources.Drawables
import review.AppReviewManager

internal class ProductCheckoutEffectCollector(
    private val navController: NavController,
    private val routeContext: RouteContext,
    private val bannerState: BannerState,
    private val onFinished: () -> Unit,
    private val context: Context,
    private val appReviewManager: AppReviewManager,
) : FlowCollector<ProductCheckoutEffect> {
    /**
     * The when is used as an expression with no else branch, so it must cover every effect type,
     * and adding an effect type requires a new branch here.
     */
    override suspend fun emit(value: ProductCheckoutEffect): Unit = when (value) {
        is NavigateEffect -> navController.W(value.navigationTarget().toRoute(routeContext))

        is ShowSuccessBannerEffect -> {
            // The success banner uses the effect's title and subtitle with the success drawable
            // and the growth30 colour, and onFinished runs only after the banner call returns.
            bannerState.showBanner(
                value.title(),
                value.subTitle(),
                Drawables.bannerSuccess,
                ZbColor.growth30
            )
            onFinished()
        }

        is ShowFailureBannerEffect -> {
            // A failure passes its error with the context and then calls onFinished, just as
            // success does. The info branch below never calls onFinished.
            bannerState.showMessageBanner(value.error(), context)
            onFinished()
        }

        is ShowInfoBannerEffect -> bannerState.showMessageBanner(value.message(), context)

        is RequestAppReviewEffect -> appReviewManager.requestReview(
            context,
            AppReviewSource.PRODUCTS
        )
    }

    companion object {
        /** Handles one [effect] with a collector made for it, as the screen calls it. */
        suspend fun handleEffect(
            effect: ProductCheckoutEffect,
            navController: NavController,
            routeContext: RouteContext,
            bannerState: BannerState,
            onFinished: () -> Unit,
            context: Context,
            appReviewManager: AppReviewManager,
        ) = ProductCheckoutEffectCollector(
            navController,
            routeContext,
            bannerState,
            onFinished,
            context,
            appReviewManager,
        ).emit(effect)
    }
}
