package documentitem

import com.ixbevia.apollo.type.DocumentCategory
import com.ixbevia.core.ui.utils.formatDateTime
import models.Document

data class DocumentItemViewState(
    val uuid: String,
    val thumbnailUrl: String?,
    val title: String,
    val fileName: String,
    val lastReadAt: String?,
    val category: DocumentCategory,
    val isBookmarked: Boolean,
    val isBizRecord: Boolean
) {
    constructor(document: Document) : this(
        uuid = document.documentUuid,
        thumbnailUrl = document.thumbnailUrl,
        title = document.title,
        fileName = document.fileName,
        lastReadAt = document.lastReadAt?.formatDateTime(),
        category = document.category,
        isBookmarked = document.isBookmarked,
        isBizRecord = document.category == DocumentCategory.business_record
    )
}
