/*
 * Effect asking the screen to open a downloaded document's URI in a viewer chooser.
 */
package com.ixbevia.feature.documents.ui.documentviewer.nativeViewer

import android.net.Uri
import com.ixbevia.apollo.type.DocumentCategory

data class LaunchDocumentViewerChooser(val uri: Uri, val documentUuid: String, val documentCategory: DocumentCategory) :
    NativeDocumentViewerEffect
