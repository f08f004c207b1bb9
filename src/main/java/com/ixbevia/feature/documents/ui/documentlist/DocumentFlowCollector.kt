/*
 * Turns one-shot effects from the document list into actions outside the view model: document
 * navigation through a callback, error banners, and modal sheet routes. Each effect is handled as
 * it is emitted, inside the coroutine that collects the flow.
 */
package com.ixbevia.feature.documents.ui.documentlist

import android.content.Context

import androidx.navigation.NavHostController

import com.ixbevia.apollo.type.DocumentCategory
import com.ixbevia.core.ui.composable.common.banner.BannerViewManager
import com.ixbevia.core.ui.composable.common.banner.showError
import com.ixbevia.core.ui.utils.navigateFromStart
import com.ixbevia.feature.documents.ui.documentcenter.DocumentCenterRoute

import kotlinx.coroutines.flow.FlowCollector

internal class DocumentFlowCollector(
    private val onClick: (String, DocumentCategory, String) -> Unit,
    private val bannerManager: BannerViewManager,
    private val context: Context,
    private val navController: NavHostController,
    private val parent: DocumentCenterRoute.DocumentCenter
) : FlowCollector<DocumentListEffect> {

    override suspend fun emit(value: DocumentListEffect) {
        // A ModalRoute target is resolved against the parent document center route, and the modal
        // controller then navigates to that path.
        when (value) {
            is NavigateToDocument ->
                onClick(value.documentUuid, value.category, value.fileName)

            is ShowErrorBanner ->
                bannerManager.showError(value.error, context)

            is ModalRoute ->
                navController.navigateFromStart(value.target.resolvePath(parent))
        }
    }
}
