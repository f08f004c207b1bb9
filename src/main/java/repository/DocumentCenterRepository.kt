/*
 * Declares the document centre's data operations. Most return a Flow of Resource, so callers
 * collect results over time rather than getting one return value.
 */
package repository

import app.documents.DocumentDownloadFileResult
import app.documents.DocumentUrl
import app.zen.ZenDocument
import app.zen.ZenDocumentList
import com.ixbevia.apollo.type.DocumentCategory
import com.ixbevia.apollo.type.DocumentType
import com.ixbevia.apollo.type.SortDirection
import com.ixbevia.apollo.type.SortField
import com.ixbevia.core.resource.Resource
import com.ixbevia.data.documents.model.DocumentListViewType
import kotlinx.coroutines.flow.Flow

/**
 * The documents of the session's business entity, their URLs and files, bookmarks and the list
 * view chosen per category.
 */
interface DocumentCenterRepository {
    /**
     * Needs both the entity uuid and the document uuid, while the URL and download calls take only
     * the document uuid.
     */
    suspend fun getDocument(businessEntityUuid: String, documentUuid: String): Flow<Resource<ZenDocument>>

    suspend fun getDocumentUrl(documentUuid: String): Flow<Resource<DocumentUrl>>

    /**
     * Stores the view type per category, which getDocumentListViewType reads back.
     */
    suspend fun setDocumentListViewType(listType: DocumentListViewType, category: DocumentCategory)

    fun clear()

    suspend fun setDocumentBookmarked(documentUuid: String): Flow<Resource<Boolean>>

    suspend fun getDocumentDownloadUrl(documentUuid: String): Flow<Resource<DocumentDownloadFileResult>>

    /**
     * The result type allows a null view type inside a Resource.
     */
    suspend fun getDocumentListViewType(category: DocumentCategory): Flow<Resource<DocumentListViewType?>>

    /**
     * This is not suspending, so the flow can be created outside a coroutine. Only
     * documentCategory is required and the other four arguments may be null.
     */
    fun getDocumentsListFlow(
        documentCategory: DocumentCategory,
        getBookmarkedDocuments: Boolean?,
        documentType: DocumentType?,
        sortField: SortField?,
        sortDirection: SortDirection?,
    ): Flow<Resource<ZenDocumentList>>
}
