/*
 * UI state for the viewer; isLoading follows the download-URL request.
 */
package com.ixbevia.feature.documents.ui.documentviewer.nativeViewer

data class NativeDocumentViewerViewState(val isLoading: Boolean = false)
