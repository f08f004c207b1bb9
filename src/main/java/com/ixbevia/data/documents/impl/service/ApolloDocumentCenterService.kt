package com.ixbevia.data.documents.impl.service

import app.graphql.operations.BookmarkDocumentMutation
import app.graphql.operations.DocumentListQuery
import app.graphql.operations.DocumentQuery
import app.graphql.operations.ViewDocumentUrlQuery
import app.graphql.schema.BookmarkDocumentInput
import app.graphql.schema.DocumentListFilterInput
import app.graphql.schema.DocumentListOrderByInput
import app.graphql.schema.DocumentPage
import app.graphql.schema.DocumentV2Operation
import app.zen.DocumentUrl
import fragments.DocumentDetails
import fragments.DocumentListDetails
import app.graphql.Y_2
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.NormalizedCache
import com.ixbevia.apollo.type.DocumentCategory
import com.ixbevia.apollo.type.DocumentType
import com.ixbevia.apollo.type.DocumentUrlType
import com.ixbevia.apollo.type.DocumentViewerStylesheet
import com.ixbevia.apollo.type.DocumentViewerType
import com.ixbevia.apollo.type.SortDirection
import com.ixbevia.apollo.type.SortField
import com.ixbevia.core.network.utils.watch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.time.OffsetDateTime

/**
 * `DocumentService` backed by `ApolloClient`. Reads go through the normalized cache, and bookmark
 * changes are written to that cache before being sent.
 */
internal class ApolloDocumentCenterService(
    private val client: ApolloClient,
) : DocumentService {
    override suspend fun getDocumentUrl(
        businessEntityUuid: String,
        documentUuid: String,
        documentUrlType: DocumentUrlType,
        documentViewerType: DocumentViewerType?,
        documentViewerStylesheet: DocumentViewerStylesheet?,
    ): DocumentUrl {
        // The viewer type and stylesheet may be null. The entity UUID, document UUID and URL type
        // are always sent as given.
        val query = ViewDocumentUrlQuery(
            businessEntityUuid = businessEntityUuid,
            documentUuid = documentUuid,
            documentUrlType = documentUrlType,
            documentViewerType = Y_2.a.c(documentViewerType),
            documentViewerStylesheet = Y_2.a.c(documentViewerStylesheet)
        )
        return client
            .n0(query)
            .f()
            .a()
            .viewDocumentUrl
            .url
    }

    override fun getDocumentListFlow(
        businessEntityUuid: String,
        pageSize: Int?,
        documentCategory: DocumentCategory,
        getBookmarkedDocuments: Boolean?,
        documentType: DocumentType?,
        sortField: SortField?,
        sortDirection: SortDirection?
    ): Flow<DocumentListDetails> {
        val query = DocumentListQuery(
            businessEntityUuid = businessEntityUuid,
            page = Y_2.a.c(
                DocumentPage(
                    pageSize = Y_2.a.c(pageSize),
                )
            ),
            input = DocumentListFilterInput(
                category = documentCategory,
                isBookmarked = Y_2.a.c(getBookmarkedDocuments),
                type = Y_2.a.c(documentType),
            ),
            orderBy = Y_2.a.c(
                DocumentListOrderByInput(
                    field = Y_2.a.c(sortField),
                    direction = Y_2.a.c(sortDirection)
                )
            )
        )
        // The policy is fixed to `CacheAndNetwork` here, while `watchDocument` lets the caller
        // choose one.
        return NormalizedCache.f(client.n0(query), FetchPolicy.CacheAndNetwork)
            .watch()
            .map { response ->
                response.a().documentList.documentListDetails
            }
    }

    /**
     * Each emission maps to the document's details only; the wrapping response is dropped.
     */
    override fun watchDocument(
        fetchPolicy: FetchPolicy,
        businessEntityUuid: String,
        documentUuid: String
    ): Flow<DocumentDetails> {
        val query = DocumentQuery(
            businessEntityUuid = businessEntityUuid,
            documentUuid = documentUuid
        )
        return NormalizedCache.f(client.n0(query), fetchPolicy)
            .watch()
            .map { response ->
                response.a().document.documentDetails
            }
    }

    override suspend fun bookmarkDocument(
        businessEntityUuid: String,
        document: DocumentDetails,
        isBookmarked: Boolean
    ): Boolean {
        // The bookmark state is written to the cache before the mutation runs, so watchers of this
        // document see it at once. The `document` argument stays unchanged and serves as the value
        // to restore.
        writeDocumentToCache(businessEntityUuid, document.copy(isBookmarked = isBookmarked))

        return try {
            client.c0(
                BookmarkDocumentMutation(
                    bookmarkInput = BookmarkDocumentInput(
                        businessEntityUuid = businessEntityUuid,
                        documentUuid = document.documentUuid,
                        category = document.category,
                        isBookmarked = isBookmarked
                    )
                )
            ).f().a().bookmarkDocument
        } catch (t: Throwable) {
            // Reverts cache on failure
            writeDocumentToCache(businessEntityUuid, document)
            // Rethrown after the restore so the caller still sees the failure. If the restoring
            // write throws, that exception replaces `t`. Catching `Throwable` also restores on
            // coroutine cancellation.
            throw t
        }
    }

    override suspend fun getDocument(
        businessEntityUuid: String,
        documentUuid: String
    ): Flow<DocumentDetails> {
        val query = DocumentQuery(
            businessEntityUuid = businessEntityUuid,
            documentUuid = documentUuid
        )
        // `CacheFirst` serves a cached copy when one exists instead of always going to the
        // network.
        return NormalizedCache.f(client.n0(query), FetchPolicy.CacheFirst)
            .watch()
            .map { response ->
                response.a()
                    .document
                    .documentDetails
                    .also {
                        // Stores the read time in the cache; the document itself is emitted unchanged
                        writeDocumentToCache(
                            businessEntityUuid,
                            it.copy(
                                lastReadAt = OffsetDateTime.now()
                            )
                        )
                    }
            }
    }

    /**
     * Writes under the same `DocumentQuery` key (entity UUID plus document UUID) that
     * `watchDocument` and `getDocument` read. Flows watching that document therefore pick up the
     * written value.
     */
    private suspend fun writeDocumentToCache(
        businessEntityUuid: String,
        document: DocumentDetails
    ) {
        NormalizedCache.h(client).f(
            DocumentQuery(businessEntityUuid, document.documentUuid),
            DocumentQuery.Data(
                document = DocumentQuery.Document(
                    __typename = DocumentV2Operation.operationType.b(),
                    documentUuid = document.documentUuid,
                    documentDetails = document
                )
            ),
            client.B()
        )
    }
}
