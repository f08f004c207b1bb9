/*
 * Implements DocumentService over an Apollo GraphQL client by turning method arguments into
 * generated query and mutation objects and unwrapping each response into the zen document models.
 * Nullable arguments go through Optional.presentIfNotNull, so a null leaves that field out of the
 * request. List and single-document reads return flows built with the project's watch and flow
 * helpers. Bookmarking and document loading also write to the normalized cache through
 * writeDocumentToCache, which stores data under the same DocumentQuery key that watchDocument and
 * loadDocumentFlow read from.
 */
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
import app.zen.ZenDocument
import app.zen.ZenDocumentList
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.apolloStore
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.ixbevia.apollo.type.DocumentCategory
import com.ixbevia.apollo.type.DocumentType
import com.ixbevia.apollo.type.DocumentUrlType
import com.ixbevia.apollo.type.DocumentViewerStylesheet
import com.ixbevia.apollo.type.DocumentViewerType
import com.ixbevia.apollo.type.SortDirection
import com.ixbevia.apollo.type.SortField
import com.ixbevia.core.network.utils.flow
import com.ixbevia.core.network.utils.watch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.time.OffsetDateTime

internal class ApolloDocumentCenterService(
    private val client: ApolloClient,
) : DocumentService {
    override suspend fun fetchDocumentUrl(
        businessEntityUuid: String,
        documentUuid: String,
        documentUrlType: DocumentUrlType,
        documentViewerType: DocumentViewerType?,
        documentViewerStylesheet: DocumentViewerStylesheet?,
    ): DocumentUrl {
        // A null viewer type or stylesheet becomes Optional.Absent, so that argument is omitted
        // from the query instead of being sent as an explicit null.
        val query = ViewDocumentUrlQuery(
            businessEntityUuid = businessEntityUuid,
            documentUuid = documentUuid,
            urlType = documentUrlType,
            viewerType = Optional.presentIfNotNull(documentViewerType),
            viewerStylesheet = Optional.presentIfNotNull(documentViewerStylesheet)
        )
        // This is a single fetch with no flow. dataOrThrow makes a response without data surface
        // as an exception, so callers never get a null URL.
        return client
            .query(query)
            .execute()
            .dataOrThrow()
            .viewDocumentUrl
            .zenDocumentUrl
    }

    override fun watchDocumentList(
        businessEntityUuid: String,
        pageSize: Int?,
        documentCategory: DocumentCategory,
        getBookmarkedDocuments: Boolean?,
        documentType: DocumentType?,
        sortField: SortField?,
        sortDirection: SortDirection?
    ): Flow<ZenDocumentList> {
        // The page and orderBy wrappers are always present because they wrap freshly built
        // objects. For example, a null pageSize still sends a DocumentPage, only with its pageSize
        // field absent. The category filter is required and is never wrapped.
        val query = DocumentListQuery(
            businessEntityUuid = businessEntityUuid,
            page = Optional.presentIfNotNull(
                DocumentPage(
                    pageSize = Optional.presentIfNotNull(pageSize),
                )
            ),
            filter = DocumentListFilterInput(
                category = documentCategory,
                isBookmarked = Optional.presentIfNotNull(getBookmarkedDocuments),
                type = Optional.presentIfNotNull(documentType),
            ),
            orderBy = Optional.presentIfNotNull(
                DocumentListOrderByInput(
                    field = Optional.presentIfNotNull(sortField),
                    direction = Optional.presentIfNotNull(sortDirection)
                )
            )
        )
        // CacheAndNetwork lets cached data answer first when it exists, and the network result
        // follows it. Each emitted response is unwrapped with dataOrThrow, so a response without
        // data ends the flow with an exception.
        return client.query(query).fetchPolicy(FetchPolicy.CacheAndNetwork)
            .watch()
            .map { response ->
                response.dataOrThrow().documentList.zenDocumentList
            }
    }

    /**
     * The caller chooses the fetch policy. Any cache write made by writeDocumentToCache for the
     * same business entity and document uses this query's key.
     */
    override fun watchDocument(
        fetchPolicy: FetchPolicy,
        businessEntityUuid: String,
        documentUuid: String
    ): Flow<ZenDocument> {
        val query = DocumentQuery(
            businessEntityUuid = businessEntityUuid,
            documentUuid = documentUuid
        )
        return client.query(query).fetchPolicy(fetchPolicy)
            .watch()
            .map { response ->
                response.dataOrThrow().document.zenDocument
            }
    }

    override suspend fun setDocumentBookmarked(
        businessEntityUuid: String,
        document: ZenDocument,
        isBookmarked: Boolean
    ): Boolean {
        // The new bookmark state is written to the cache before the network call. Anything reading
        // this document's DocumentQuery from the cache can then show the change without waiting
        // for the server.
        writeDocumentToCache(businessEntityUuid, document.copy(isBookmarked = isBookmarked))

        // On success, the method returns the bookmarkDocument boolean from the mutation response,
        // not the requested isBookmarked value.
        return try {
            client.mutation(
                BookmarkDocumentMutation(
                    input = BookmarkDocumentInput(
                        businessEntityUuid = businessEntityUuid,
                        documentUuid = document.documentUuid,
                        category = document.category,
                        isBookmarked = isBookmarked
                    )
                )
            ).execute().dataOrThrow().bookmarkDocument
        } catch (t: Throwable) {
            // Reverts cache on failure
            writeDocumentToCache(businessEntityUuid, document)
            // The catch first rewrites the untouched original document, which still holds the old
            // isBookmarked value, and then rethrows. The caller sees the failure and the cache no
            // longer shows the optimistic state.
            throw t
        }
    }

    override suspend fun loadDocumentFlow(
        businessEntityUuid: String,
        documentUuid: String
    ): Flow<ZenDocument> {
        val query = DocumentQuery(
            businessEntityUuid = businessEntityUuid,
            documentUuid = documentUuid
        )
        // CacheFirst answers from the cache when the document is there and only goes to the
        // network otherwise. Every emission also writes a copy with lastReadAt set to now back
        // into the cache.
        return client.query(query).fetchPolicy(FetchPolicy.CacheFirst)
            .flow()
            .map { response ->
                response.dataOrThrow()
                    .document
                    .zenDocument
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
     * The document is stored as the full result of DocumentQuery(businessEntityUuid,
     * documentUuid). Cache readers of that exact query then see it, and the __typename is taken
     * from DocumentV2Operation.
     */
    private suspend fun writeDocumentToCache(
        businessEntityUuid: String,
        document: ZenDocument
    ) {
        // The client's customScalarAdapters are passed so the store can serialize any custom
        // scalar fields in the written data.
        client.apolloStore.writeOperation(
            DocumentQuery(businessEntityUuid, document.documentUuid),
            DocumentQuery.Data(
                document = DocumentQuery.Document(
                    __typename = DocumentV2Operation.operationType.name,
                    documentUuid = document.documentUuid,
                    zenDocument = document
                )
            ),
            client.customScalarAdapters
        )
    }
}
