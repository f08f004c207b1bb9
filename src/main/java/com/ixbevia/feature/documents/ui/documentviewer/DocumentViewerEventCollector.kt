/*
 * Turns each one-off viewer effect into a UI action: route effects navigate the given controller
 * to a target resolved against the parent path, and error effects show a banner built with the
 * context.
 */
package com.ixbevia.feature.documents.ui.documentviewer

import android.content.Context
import androidx.navigation.NavController
import com.ixbevia.core.ui.composable.common.banner.BannerViewManager
import com.ixbevia.core.ui.composable.common.banner.showError
import com.ixbevia.core.ui.utils.navigateFromStart
import app.path.BasePath
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds no state of its own, so each effect is handled at once, in emission order, on the
 * collecting coroutine.
 */
internal class DocumentViewerEventCollector(
    private val navController: NavController,
    private val parent: BasePath,
    private val bannerManager: BannerViewManager,
    private val context: Context
) : FlowCollector<DocumentViewerEffect> {
    override suspend fun emit(value: DocumentViewerEffect) {
        when (value) {
            is ModalRoute -> navController.navigateFromStart(
                value.target.resolvePath(
                    parent
                )
            )
            is ShowErrorBanner -> bannerManager.showError(value.error, context)
        }
    }
}
