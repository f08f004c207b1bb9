/*
 * A stateless singleton NativeDocumentViewerEvent; as a data object, it prints its own name.
 */
package com.ixbevia.feature.documents.ui.documentviewer.nativeViewer

data object StartWatchingSignaler : NativeDocumentViewerEvent
