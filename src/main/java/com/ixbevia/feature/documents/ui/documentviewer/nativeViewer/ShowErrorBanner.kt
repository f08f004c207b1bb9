/*
 * Effect asking the screen to show a banner for a failed download.
 */
package com.ixbevia.feature.documents.ui.documentviewer.nativeViewer

data class ShowErrorBanner(val error: Throwable) : NativeDocumentViewerEffect
