/*
 * Collects edit-category effects: a dismiss runs the onDismiss callback, and an error shows its
 * exception through the banner manager with the held Context.
 */
package com.ixbevia.feature.expenses.ui.categorizeexpense.editcategory

import android.content.Context
import com.ixbevia.core.ui.composable.common.banner.BannerViewManager
import com.ixbevia.core.ui.composable.common.banner.showError
import kotlinx.coroutines.flow.FlowCollector

private class EditCategoryExpenseFlowCollector constructor(
    private val onDismiss: () -> Unit,
    private val bannerViewManager: BannerViewManager,
    private val context: Context
) : FlowCollector<EditExpenseCategoryEffect> {
    override suspend fun emit(value: EditExpenseCategoryEffect) = onEvent(value)

    /**
     * With no else branch, this when expression must cover every effect type, so each new effect
     * needs a branch here.
     */
    private suspend fun onEvent(effect: EditExpenseCategoryEffect) = when (effect) {
        is DismissSheet -> onDismiss()
        is ShowErrorBanner -> bannerViewManager.showError(effect.exception, context)
    }
}
