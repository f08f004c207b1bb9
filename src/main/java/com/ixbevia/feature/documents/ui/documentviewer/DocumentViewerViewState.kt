/*
 * Holds the document viewer's screen state, built directly or from a fetched DocumentUrl, with URL
 * fetching and web view rendering tracked as separate loading flags.
 */
package com.ixbevia.feature.documents.ui.documentviewer

import app.analytics.screen.ScreenEvent
import androidx.compose.runtime.Composable
import com.ixbevia.feature.documents.utils.toPrimaryScreen
import app.documents.DocumentUrl
import androidx.compose.ui.res.stringResource
import resources.DocumentStrings

data class DocumentViewerViewState(
  val documentUuid: String,
  val viewUrl: String? = null,
  val isDocumentUrlLoading: Boolean = true,
  val webViewLoading: Boolean = true,
  val exception: Throwable? = null,
  val webViewException: Throwable? = null,
  val documentScreenInfo: ScreenEvent? = null,
  val isDocumentRead: Boolean = false,
  val isDocumentLoaded: Boolean = false,
  val fileName: String? = null,
) {
  /**
   * Stays true until both stages finish, so a state built with defaults starts out loading.
   */
  val isLoading: Boolean
    get() = isDocumentUrlLoading || webViewLoading

  /**
   * Falls back to a localized generic label when fileName is null.
   */
  @Composable
  fun getDocumentFileName(): String = fileName ?: stringResource(DocumentStrings.document)

  /**
   * A null documentUrl keeps the URL loading; a present one clears that flag but leaves
   * webViewLoading at its default true.
   */
  constructor(
    documentUuid: String,
    documentUrl: DocumentUrl? = null,
  ) : this(
    documentUuid = documentUuid,
    viewUrl = documentUrl?.url,
    isDocumentUrlLoading = documentUrl == null,
    documentScreenInfo = documentUrl?.document?.category?.toPrimaryScreen(),
    isDocumentRead = documentUrl?.document?.lastReadAt != null,
    isDocumentLoaded = documentUrl?.document != null,
    fileName = documentUrl?.document?.fileName,
  )
}
