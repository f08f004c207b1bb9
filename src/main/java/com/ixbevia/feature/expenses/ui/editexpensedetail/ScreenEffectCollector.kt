/*
 * Turns each collected screen effect into a UI action. Banners go through the banner manager,
 * while dismissal and success messages go to callbacks supplied by the caller. emit hands off to
 * handleEffect, which never suspends, so each effect is fully handled before emit returns.
 */
package com.ixbevia.feature.expenses.ui.editexpensedetail

import android.content.Context
import com.ixbevia.core.ui.composable.common.banner.BannerViewManager
import com.ixbevia.core.ui.composable.common.banner.showError
import com.ixbevia.core.ui.design.colors.ZbColor
import resources.IconRes
import resources.StringRes
import kotlinx.coroutines.flow.FlowCollector

internal class ScreenEffectCollector(
    private val context: Context,
    private val bannerViewManager: BannerViewManager,
    private val onRequiredInfoViewed: (RequiredInfoViewed) -> Unit,
    private val onShowMessage: (String?, String?) -> Unit,
    private val onDismiss: () -> Unit
) : FlowCollector<ScreenEffect> {

    override suspend fun emit(value: ScreenEffect) {
        handleEffect(value)
    }

    private fun handleEffect(effect: ScreenEffect) {
        when (effect) {
            ShowErrorInfoBanner -> {
                // Heading and body are resolved once so the banner and the RequiredInfoViewed
                // report carry the same text.
                val bodyText = context.getString(StringRes.expenses_edit_detail_banner_body_info)
                val headingText = context.getString(StringRes.expenses_edit_detail_banner_heading_info)
                bannerViewManager.show(
                    message = bodyText,
                    title = headingText,
                    icon = IconRes.ic_info,

                    iconTint = ZbColor.energy30
                )
                onRequiredInfoViewed(RequiredInfoViewed(headingText, bodyText))
            }

            DismissScreen -> onDismiss()

            is DismissSuccess -> {
                // Vendor and amount are forwarded as they are, even when null.
                onShowMessage(effect.vendor, effect.amount)
            }

            is ShowErrorBanner -> {
                // The exception and the context go together to the shared showError extension.
                bannerViewManager.showError(effect.exception, context)
            }

        }
    }
}
