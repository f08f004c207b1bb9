/*
 * Declares the document operations the data layer exposes: streams of a single document or of a
 * filtered, sorted document list, a bookmark toggle, and a lookup of a document's URL for a chosen
 * URL type with optional viewer settings. Each call is scoped by a business entity uuid.
 */
package com.ixbevia.data.documents.impl.service

import app.zen.DocumentUrl
import app.zen.ZenDocument
import app.zen.ZenDocumentList
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.ixbevia.apollo.type.DocumentCategory
import com.ixbevia.apollo.type.DocumentType
import com.ixbevia.apollo.type.DocumentUrlType
import com.ixbevia.apollo.type.DocumentViewerStylesheet
import com.ixbevia.apollo.type.DocumentViewerType
import com.ixbevia.apollo.type.SortDirection
import com.ixbevia.apollo.type.SortField
import kotlinx.coroutines.flow.Flow

interface DocumentService {
    suspend fun loadDocumentFlow(businessEntityUuid: String, documentUuid: String): Flow<ZenDocument>

    /**
     * Without an explicit policy, Apollo's CacheFirst serves the document from the normalized
     * cache and goes to the network only on a cache miss.
     */
    fun watchDocument(
        fetchPolicy: FetchPolicy = FetchPolicy.CacheFirst,
        businessEntityUuid: String,
        documentUuid: String
    ): Flow<ZenDocument>

    fun watchDocumentList(
        businessEntityUuid: String,
        pageSize: Int?,
        documentCategory: DocumentCategory,
        getBookmarkedDocuments: Boolean?,
        documentType: DocumentType?,
        sortField: SortField?,
        sortDirection: SortDirection?
    ): Flow<ZenDocumentList>

    suspend fun setDocumentBookmarked(
        businessEntityUuid: String,
        document: ZenDocument,
        isBookmarked: Boolean
    ): Boolean

    suspend fun fetchDocumentUrl(
        businessEntityUuid: String,
        documentUuid: String,
        documentUrlType: DocumentUrlType,
        documentViewerType: DocumentViewerType?,
        documentViewerStylesheet: DocumentViewerStylesheet?
    ): DocumentUrl
}
