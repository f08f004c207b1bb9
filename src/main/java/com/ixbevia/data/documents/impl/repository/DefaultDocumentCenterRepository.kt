/*
 * Serves document center data by turning the user session stream into document, document list, URL
 * and bookmark flows for the session's business entity. Most methods watch `userSessionRepository`
 * and use `transformLatest`, so each new session resource cancels the work started for the
 * previous one and begins again. A Loading session maps to Loading, an Error with no data maps to
 * Error, and an Error that still carries session data is handled the same way as Success. Remote
 * work goes through `DocumentService`, per-user list preferences go through
 * `DocumentCenterStorage` keyed by the cached profile's user UUID, and downloaded files land in
 * the application cache that `clear()` empties.
 */
package com.ixbevia.data.documents.impl.repository

import account.cache.AccountCache
import android.app.Application
import app.documents.DocumentDownloadFileResult
import app.documents.DocumentUrl
import app.documents.documentViewerType
import session.UserSessionRepository
import app.zen.ZenDocument
import app.zen.ZenDocumentList
import com.ixbevia.apollo.type.DocumentCategory
import com.ixbevia.apollo.type.DocumentType
import com.ixbevia.apollo.type.DocumentUrlType
import com.ixbevia.apollo.type.DocumentViewerStylesheet
import com.ixbevia.apollo.type.SortDirection
import com.ixbevia.apollo.type.SortField
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.resource.toResourceFlow
import com.ixbevia.core.resource.resourceFlow
import com.ixbevia.core.utils.clearDocumentsCache
import com.ixbevia.core.utils.downloadFileToCache
import com.ixbevia.data.documents.impl.service.DocumentService
import com.ixbevia.data.documents.impl.storage.DocumentCenterStorage
import com.ixbevia.data.documents.model.DocumentListViewType
import repository.DocumentCenterRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

/**
 * Implements `DocumentCenterRepository`. The `Application` is held only for the cache download and
 * cache clearing helpers, and `AccountCache` is read only to get the current user UUID for
 * preference storage.
 */
class DefaultDocumentCenterRepository(
    private val application: Application,
    private val documentCenterService: DocumentService,
    private val documentCenterStorage: DocumentCenterStorage,
    private val userRepository: AccountCache,
    private val userSessionRepository: UserSessionRepository,
) : DocumentCenterRepository {

    /**
     * The caller supplies the business entity UUID, so this method does not consult the session
     * and only wraps the service's document stream as a Resource flow.
     */
    override suspend fun getDocument(businessEntityUuid: String, documentUuid: String): Flow<Resource<ZenDocument>> {
        return documentCenterService.watchDocument(businessEntityUuid = businessEntityUuid, documentUuid = documentUuid)
            .toResourceFlow()
    }

    override suspend fun getDocumentUrl(documentUuid: String): Flow<Resource<DocumentUrl>> {
        // Each new session emission cancels any URL lookup still running and starts a fresh one
        // with that session's business entity UUID.
        return userSessionRepository.watchUserSessionData().transformLatest { resourceUserSession ->
            emitAll(
                when (resourceUserSession) {
                    is Resource.Loading -> flowOf(Resource.Loading())
                    is Resource.Error -> {
                        // An Error that still holds earlier session data is not treated as a
                        // failure; that data is used to build the URL as if the session had
                        // loaded.
                        if (resourceUserSession.data == null) {
                            flowOf(Resource.Error(cause = resourceUserSession.cause))
                        } else {
                            val userSession = resourceUserSession.data
                            resourceFlow {
                                // `first()` takes a single snapshot of the document. Later changes
                                // to it do not produce a new URL unless the session emits again.
                                val zenDocument =
                                    documentCenterService.loadDocumentFlow(
                                        businessEntityUuid = userSession.businessEntity.uuid,
                                        documentUuid = documentUuid,
                                    ).first()

                                // The URL request depends on the document just loaded, because its
                                // viewer type comes from `zenDocument.documentViewerType()`. That
                                // is why the two calls must run in this order.
                                val documentUrl =
                                    documentCenterService.fetchDocumentUrl(
                                        businessEntityUuid = userSession.businessEntity.uuid,
                                        documentUuid = documentUuid,
                                        documentUrlType = DocumentUrlType.viewer,
                                        documentViewerType = zenDocument.documentViewerType(),
                                        documentViewerStylesheet = DocumentViewerStylesheet.native_mobile,
                                    )

                                // Returns the document together with its URL, so the caller can
                                // show document details next to the viewer.
                                DocumentUrl(document = zenDocument, url = documentUrl.url)
                            }
                        }
                    }

                    is Resource.Success -> {
                        // This is the same two-step load as the stale-data branch above, run with
                        // the freshly loaded session.
                        val userSession = resourceUserSession.data
                        resourceFlow {
                            val zenDocument =
                                documentCenterService.loadDocumentFlow(
                                    businessEntityUuid = userSession.businessEntity.uuid,
                                    documentUuid = documentUuid,
                                ).first()

                            val documentUrl =
                                documentCenterService.fetchDocumentUrl(
                                    businessEntityUuid = userSession.businessEntity.uuid,
                                    documentUuid = documentUuid,
                                    documentUrlType = DocumentUrlType.viewer,
                                    documentViewerType = zenDocument.documentViewerType(),
                                    documentViewerStylesheet = DocumentViewerStylesheet.native_mobile,
                                )

                            DocumentUrl(document = zenDocument, url = documentUrl.url)
                        }
                    }
                },
            )
        }
    }

    override suspend fun setDocumentListViewType(
        listType: DocumentListViewType,
        category: DocumentCategory,
    ) {
        // `!!` throws NullPointerException when no profile is cached. The preference is stored per
        // user UUID and per category.
        val userUUID = userRepository.loadProfile()!!.userUuid

        documentCenterStorage.setDocumentListViewType(
            userUuid = userUUID,
            listType = listType,
            category = category,
        )
    }

    override fun clear() {
        // The cache deletion runs in a new IO-dispatcher scope that nothing awaits or cancels.
        // `clear()` therefore returns before the files are removed.
        CoroutineScope(Dispatchers.IO).launch {
            application.clearDocumentsCache()
        }
    }

    /**
     * Toggles the bookmark by reading the current flag and sending its negation. For example, a
     * document with `isBookmarked = true` is sent with `false`.
     */
    override suspend fun setDocumentBookmarked(documentUuid: String): Flow<Resource<Boolean>> {
        return userSessionRepository.watchUserSessionData().transformLatest { resourceUserSession ->
            emitAll(
                when (resourceUserSession) {
                    is Resource.Error -> {
                        if (resourceUserSession.data == null) {
                            flowOf(Resource.Error(cause = resourceUserSession.cause))
                        } else {
                            val userSession = resourceUserSession.data
                            // The document is read once, before `resourceFlow` is built, so the
                            // flag being negated is the value at this moment.
                            val document =
                                documentCenterService.watchDocument(
                                    businessEntityUuid = userSession.businessEntity.uuid,
                                    documentUuid = documentUuid,
                                ).first()

                            resourceFlow {
                                documentCenterService.setDocumentBookmarked(
                                    businessEntityUuid = userSession.businessEntity.uuid,
                                    document = document,
                                    isBookmarked = !document.isBookmarked,
                                )
                            }
                        }
                    }

                    is Resource.Loading -> flowOf(Resource.Loading())

                    is Resource.Success -> {
                        // Every Success emission, and every Error emission that carries data,
                        // performs one toggle using freshly read state. Two such emissions
                        // therefore flip the flag twice.
                        val userSession = resourceUserSession.data
                        val document =
                            documentCenterService.watchDocument(
                                businessEntityUuid = userSession.businessEntity.uuid,
                                documentUuid = documentUuid,
                            ).first()

                        resourceFlow {
                            documentCenterService.setDocumentBookmarked(
                                businessEntityUuid = userSession.businessEntity.uuid,
                                document = document,
                                isBookmarked = !document.isBookmarked,
                            )
                        }
                    }
                },
            )
        }
    }

    override suspend fun getDocumentDownloadUrl(
        documentUuid: String,
    ): Flow<Resource<DocumentDownloadFileResult>> {
        // Unlike the watched methods, this reads the session once with `getUserSessionData()` and
        // does not restart when the session changes.
        return resourceFlow {
            val userSession = userSessionRepository.getUserSessionData()

            val document =
                documentCenterService.loadDocumentFlow(
                    businessEntityUuid = userSession.businessEntity.uuid,
                    documentUuid = documentUuid,
                ).first()

            // Download URLs pass null for the viewer type and stylesheet; only viewer URLs use
            // them.
            val documentUrl =
                documentCenterService.fetchDocumentUrl(
                    businessEntityUuid = userSession.businessEntity.uuid,
                    documentUuid = documentUuid,
                    documentUrlType = DocumentUrlType.download,
                    documentViewerType = null,
                    documentViewerStylesheet = null,
                )

            // The file is saved into the application cache under the document's own file name, and
            // `clear()` later removes it.
            val file =
                application.downloadFileToCache(
                    url = documentUrl.url,
                    filename = document.fileName,
                )

            DocumentDownloadFileResult(document = document, file = file)
        }
    }

    override suspend fun getDocumentListViewType(
        category: DocumentCategory,
    ): Flow<Resource<DocumentListViewType?>> {
        // Like `setDocumentListViewType`, this throws if no profile is cached. It then returns the
        // storage flow directly, whose value may be null.
        val userUUID = userRepository.loadProfile()!!.userUuid

        return documentCenterStorage.getDocumentListViewType(
            userUuid = userUUID,
            category = category,
        )
    }

    /**
     * Unlike the other methods, this one is not `suspend`, because it only builds a flow. No work
     * starts until the flow is collected.
     */
    override fun getDocumentsListFlow(
        documentCategory: DocumentCategory,
        getBookmarkedDocuments: Boolean?,
        documentType: DocumentType?,
        sortField: SortField?,
        sortDirection: SortDirection?,
    ): Flow<Resource<ZenDocumentList>> {
        // A change of session restarts the list query with the new business entity. The list flow
        // for the old session is cancelled.
        return userSessionRepository.watchUserSessionData().transformLatest { resourceUserSession ->
            emitAll(
                when (resourceUserSession) {
                    is Resource.Loading -> flowOf(Resource.Loading())
                    is Resource.Error -> {
                        if (resourceUserSession.data == null) {
                            flowOf(Resource.Error(cause = resourceUserSession.cause))
                        } else {
                            val userSession = resourceUserSession.data
                            // The page size is fixed at 100. The filter and sort arguments,
                            // including nulls, are passed to the service unchanged.
                            documentCenterService.watchDocumentList(
                                businessEntityUuid = userSession.businessEntity.uuid,
                                pageSize = 100,
                                documentCategory = documentCategory,
                                getBookmarkedDocuments = getBookmarkedDocuments,
                                documentType = documentType,
                                sortField = sortField,
                                sortDirection = sortDirection,
                            ).toResourceFlow()
                        }
                    }
                    is Resource.Success -> {
                        val userSession = resourceUserSession.data
                        // This is the same query as the stale-data branch, built from the freshly
                        // loaded session.
                        documentCenterService.watchDocumentList(
                            businessEntityUuid = userSession.businessEntity.uuid,
                            pageSize = 100,
                            documentCategory = documentCategory,
                            getBookmarkedDocuments = getBookmarkedDocuments,
                            documentType = documentType,
                            sortField = sortField,
                            sortDirection = sortDirection,
                        ).toResourceFlow()
                    }
                },
            )
        }
    }

    companion object
}
