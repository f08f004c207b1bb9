/*
 * Maps a ZenDocument onto the document card's view state, turning its last-read time into display
 * text.
 */
package com.ixbevia.app.features.dashboard.widgets.documentCenter

import com.ixbevia.core.ui.utils.formatDateTime
import app.zen.ZenDocument

/**
 * Converts a [ZenDocument] into a presentation [DocumentCardViewState].
 */
fun ZenDocument.dashboardDocumentCardViewState(): DocumentCardViewState {
    // Fields pass through unchanged except lastRead, which stays null when lastReadAt is null and
    // otherwise uses formatDateTime's default format.
    return DocumentCardViewState(
        uuid = this.documentUuid,
        thumbnailUrl = this.thumbnailUrl,
        title = this.title,
        fileName = fileName,
        lastRead = this.lastReadAt?.let { it.formatDateTime() },
        isBookmarked = this.isBookmarked,
        category = this.category
    )
}
