/*
 * Marker type for every event the viewer model accepts in onEvent.
 */
package com.ixbevia.feature.documents.ui.documentviewer.nativeViewer

sealed interface NativeDocumentViewerEvent
