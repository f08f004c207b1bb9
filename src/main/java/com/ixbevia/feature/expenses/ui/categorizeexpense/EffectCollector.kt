/*
 * Acts as the collector for the screen's effect flow and turns each effect into a UI action:
 * dismissing the sheet, navigating, showing an error banner or showing a review prompt. The
 * constructor supplies every callback and dependency, so each effect carries only its own data.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense

import androidx.navigation.NavHostController
import android.content.Context
import com.ixbevia.core.ui.composable.common.banner.BannerViewManager
import com.ixbevia.core.ui.utils.navigateFromStart
import kotlinx.coroutines.flow.FlowCollector

internal class EffectCollector(
    private val onDismissSheet: () -> Unit,
    private val navController: NavHostController,
    private val listRoute: CategorizeExpenseListRoute,
    private val bannerViewManager: BannerViewManager,
    private val context: Context,
    private val onShowReviewPrompt: () -> Unit,
) : FlowCollector<CategorizeExpenseEffect> {

    override suspend fun emit(value: CategorizeExpenseEffect) {
        when (value) {
            is DismissSheet -> onDismissSheet()
            is ModalRoute -> navController.navigateFromStart(value.target.resolvePath(listRoute))
            is ShowErrorBanner -> bannerViewManager.showError(
                value.exception,

                context,
            )
            ShowReviewPrompt -> onShowReviewPrompt()
        }
    }
}
