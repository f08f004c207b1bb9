/*
 * Marker type for one-off effects the viewer model sends to its screen.
 */
package com.ixbevia.feature.documents.ui.documentviewer.nativeViewer

sealed interface NativeDocumentViewerEffect
