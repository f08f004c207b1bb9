/*
 * Document viewer effect that carries a DocumentActionRoute as its target.
 */
package com.ixbevia.feature.documents.ui.documentviewer

import com.ixbevia.feature.documents.ui.documentcenter.DocumentActionRoute

data class ModalRoute(val target: DocumentActionRoute) : DocumentViewerEffect
