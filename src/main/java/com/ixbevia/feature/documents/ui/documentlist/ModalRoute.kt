/*
 * List effect whose only data is a DocumentActionRoute target.
 */
package com.ixbevia.feature.documents.ui.documentlist

import com.ixbevia.feature.documents.ui.documentcenter.DocumentActionRoute

data class ModalRoute(
    val target: DocumentActionRoute,
) : DocumentListEffect
