package com.ixbevia.feature.expenses.ui.categorizeexpense

import P1.n0_2
import android.content.Context
import com.ixbevia.core.ui.composable.common.banner.BannerViewManager
import com.ixbevia.core.ui.composable.common.banner.showError
import com.ixbevia.core.ui.utils.navigateFromStart
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each effect into one UI action: dismiss the sheet, navigate, show an error banner, or show
 * the review prompt.
 */
internal class EffectCollector(
    private val onDismissSheet: () -> Unit,
    private val navController: n0_2,
    private val listRoute: CategorizeExpenseListRoute,
    private val bannerViewManager: BannerViewManager,
    private val context: Context,
    private val onShowReviewPrompt: () -> Unit,
) : FlowCollector<CategorizeExpenseEffect> {

    override suspend fun emit(value: CategorizeExpenseEffect) {
        when (value) {
            is DismissSheet -> onDismissSheet()
            is ModalRoute -> navController.navigateFromStart(value.modal.target(listRoute))
            is ShowErrorBanner -> showError(
                bannerViewManager,
                value.exception,
                context,
            )
            ShowReviewPrompt -> onShowReviewPrompt()
        }
    }
}
