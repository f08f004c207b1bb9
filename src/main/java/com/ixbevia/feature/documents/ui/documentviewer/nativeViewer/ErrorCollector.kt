/*
 * Collects native document viewer effects and turns them into UI actions: error effects show a
 * banner, and chooser effects launch an external viewer for the effect's URI. When that launch
 * fails, the document cache is cleared and the view model receives an OpenFallbackViewer event
 * with the effect's document uuid, category and launch error. The effect stream and the event
 * input therefore form a loop through the same view model.
 */
package com.ixbevia.feature.documents.ui.documentviewer.nativeViewer

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.ixbevia.core.errors.zb.app.NativeDocumentViewerError
import com.ixbevia.core.ui.composable.common.banner.BannerViewManager
import com.ixbevia.core.ui.composable.common.banner.showError
import com.ixbevia.core.ui.utils.launchDocumentViewer
import com.ixbevia.core.utils.clearDocumentsCache
import kotlinx.coroutines.flow.FlowCollector

class ErrorCollector(
  private val bannerManager: BannerViewManager,
  private val context: Context,
  private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
  private val model: NativeDocumentViewerViewModel,
): FlowCollector<NativeDocumentViewerEffect> {
  /**
   * Collector entry point; every effect passes straight to handleEvent.
   */
  override suspend fun emit(event: NativeDocumentViewerEffect) {
    handleEvent(event)
  }

  private suspend fun handleEvent(event: NativeDocumentViewerEffect) {
    when (event) {
      is ShowErrorBanner -> {
        bannerManager.showError(
          event.error,
          context,
        )
      }

      is LaunchDocumentViewerChooser -> {
        // If the launch fails, handleError runs with the document uuid and category from this event.
        launcher.launchDocumentViewer(
          uri = event.uri,
          onFail = { error ->
            handleError(
              context = context,
              model = model,
              event = event,
              it = error,
            )
          }
        )
      }
    }
  }

  private fun handleError(
    context: Context,
    model: NativeDocumentViewerViewModel,
    event: LaunchDocumentViewerChooser,
    it: NativeDocumentViewerError,
  ) {
    // Clears cached document files first, then routes to the fallback viewer with the launch
    // error.
    context.clearDocumentsCache()
    model.processEvent(
      OpenFallbackViewer(
        documentUuid = event.documentUuid,
        documentCategory = event.documentCategory,
        error = it,
      )
    )
  }
}
