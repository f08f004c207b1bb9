/*
 * Collects one-off ExpenseListAction events and turns each into a UI side effect: an error or
 * success banner, navigation to a modal route, or the app review modal. emit only forwards to
 * handleEvent, so an instance can be passed straight to a flow's collect.
 */
package com.ixbevia.feature.expenses.ui

import android.content.Context
import androidx.navigation.NavController
import appreview.AppReviewModalViewManager
import com.ixbevia.core.analytics.AppReviewSource
import com.ixbevia.core.ui.composable.common.banner.BannerViewManager
import com.ixbevia.core.ui.design.colors.ZbColor
import com.ixbevia.core.ui.utils.navigateFromStart
import kotlin.reflect.KFunction1
import kotlinx.coroutines.flow.FlowCollector
import resources.IconRes
import resources.StringRes

internal class ExpenseEventCollector(
    private val bannerViewManager: BannerViewManager,
    private val context: Context,
    private val navController: NavController,
    private val expenseListRoute: ExpenseListRoute,
    private val onChangesSaved: KFunction1<ChangesSavedBannerViewed, Unit>,
    private val appReviewModalViewManager: AppReviewModalViewManager,
) : FlowCollector<ExpenseListAction> {

    suspend fun handleEvent(event: ExpenseListAction) {
        // A ModalRoute event navigates to its target's path resolved against expenseListRoute,
        // using navigateFromStart.
        when (event) {
            is ShowErrorBanner -> bannerViewManager.showError(
                exception = event.exception,
                context = context,
            )

            is ModalRoute -> navController.navigateFromStart(event.target.resolvePath(expenseListRoute))
            is ShowEditExpenseSuccessBanner -> {
                val title = context.getString(StringRes.editExpenseSuccess)
                // A message is built only when both amount and vendor name are present, e.g.
                // vendor "Cafe" and amount "$12.50" give "Cafe | $12.50"; if either is null,
                // message is null.
                val message = event.formattedAmount?.let { amount ->
                    event.vendorName?.let { vendorName -> "$vendorName | $amount" }
                }

                // Runs before the banner is shown; the callback gets an empty string in place of a
                // null message, while the banner receives the null itself.
                onChangesSaved(ChangesSavedBannerViewed(title, message.orEmpty()))
                bannerViewManager.show(
                    title = title,
                    message = message,
                    icon = IconRes.success,
                    iconTint = ZbColor.growth30,
                )
            }

            ShowProgressSavedBanner -> {
                val title = context.getString(StringRes.progressSaved)
                bannerViewManager.show(
                    title = title,
                    icon = IconRes.progress,
                )
            }

            ShowReviewPrompt -> appReviewModalViewManager.show(
                context = context,
                source = AppReviewSource.EXPENSES,

            )
        }
    }

    override suspend fun emit(value: ExpenseListAction) {
        handleEvent(value)
    }
}
