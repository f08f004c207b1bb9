package com.ixbevia.app.features.dashboard.widgets.documentCenter

import com.ixbevia.apollo.type.DocumentCategory

/**
 * View state for a document card.
 */
data class DocumentCardViewState(
    /** Unique document identifier. */
    val uuid: String,
    /** Optional thumbnail image URL. */
    val thumbnailUrl: String?,
    /** Human-friendly document title. */
    val title: String,
    /** File name of the document. */
    val fileName: String,
    /** Optional last read timestamp representation. */
    val lastRead: String?,
    /** Whether the document is bookmarked by the user. */
    val isBookmarked: Boolean,
    /** Document category. */
    val category: DocumentCategory,
) {
    /** True for documents in the business record category. */
    val isBusinessRecord: Boolean
        get() = category == DocumentCategory.business_record
}
