package documentitem

import com.ixbevia.apollo.type.DocumentCategory
import com.ixbevia.core.ui.utils.formatDateTime
import app.zen.ZenDocument

data class DocumentItemViewState(
    val uuid: String,
    val thumbnailUrl: String?,
    val title: String,
    val description: String,
    val fileName: String,
    val lastEdited: String?,
    val lastReadAt: String?,
    val category: DocumentCategory,
    val isBookmarked: Boolean,
    val isBizRecord: Boolean
) {
    constructor(document: ZenDocument) : this(
        uuid = document.documentUuid,
        thumbnailUrl = document.thumbnailUrl,
        title = document.title,
        description = document.description,
        fileName = document.fileName,
        lastEdited = document.updatedAt?.formatDateTime(),
        lastReadAt = document.lastReadAt?.formatDateTime(),
        category = document.category,
        isBookmarked = document.isBookmarked,
        isBizRecord = document.category == DocumentCategory.business_record
    )

    /**
     * A business record nobody has opened yet.
     */
    val isNewDocument: Boolean
        get() = isBizRecord && lastReadAt == null

    /**
     * Business records show three lines of text, so their actions sit at the top of the row.
     */
    val alignActionsTop: Boolean
        get() = isBizRecord
}
