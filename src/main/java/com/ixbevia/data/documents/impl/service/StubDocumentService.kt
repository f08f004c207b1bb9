/*
 * Supplies canned document data through the DocumentService contract without any network or cache.
 * Single-document calls build a fresh sample for the requested uuid. The list call returns one
 * shared sample list after a delay and ignores every filter, sort and paging argument. The
 * companion object builds that list once from 25 generated documents and also exposes the samples
 * for direct use. Bookmark changes are not stored, so later reads are unaffected by them.
 */
package com.ixbevia.data.documents.impl.service

import app.graphql.schema.DocumentV2Operation
import app.zen.DocumentListSortData
import app.zen.DocumentUrl
import app.zen.PageInfoValues
import app.zen.ZenDocument
import app.zen.ZenDocumentDetails
import app.zen.ZenDocumentList
import app.zen.ZenDocumentListFilterData
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.ixbevia.apollo.type.DocumentCategory
import com.ixbevia.apollo.type.DocumentType
import com.ixbevia.apollo.type.DocumentUrlType
import com.ixbevia.apollo.type.DocumentViewerStylesheet
import com.ixbevia.apollo.type.DocumentViewerType
import com.ixbevia.apollo.type.SortDirection
import com.ixbevia.apollo.type.SortField
import java.time.OffsetDateTime
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

internal class StubDocumentService : DocumentService {
    /**
     * The sample is built when this method is called, not when the flow is collected, so every
     * collector of the returned flow receives the same instance with the timestamps of that call.
     */
    override suspend fun loadDocumentFlow(businessEntityUuid: String, documentUuid: String): Flow<ZenDocument> =
        flowOf(createSampleDocument(documentUuid))

    override fun watchDocument(
        fetchPolicy: FetchPolicy,
        businessEntityUuid: String,
        documentUuid: String
    ): Flow<ZenDocument> = flowOf(createSampleDocument(documentUuid))

    override fun watchDocumentList(
        businessEntityUuid: String,
        pageSize: Int?,
        documentCategory: DocumentCategory,
        getBookmarkedDocuments: Boolean?,
        documentType: DocumentType?,
        sortField: SortField?,
        sortDirection: SortDirection?
    ): Flow<ZenDocumentList> = getDocumentListFlow()

    // Emits the sample list after a short simulated delay
    private fun getDocumentListFlow(): Flow<ZenDocumentList> = flow {
        // The flow is cold: every collector waits its own 1.5 seconds and then receives the same
        // cached list object, after which the flow completes.
        delay(1500L)
        emit(getSampleDocumentList())
    }

    /**
     * Reports success for any input without touching the sample data.
     */
    override suspend fun setDocumentBookmarked(
        businessEntityUuid: String,
        document: ZenDocument,
        isBookmarked: Boolean
    ): Boolean = true

    override suspend fun fetchDocumentUrl(
        businessEntityUuid: String,
        documentUuid: String,
        documentUrlType: DocumentUrlType,
        documentViewerType: DocumentViewerType?,
        documentViewerStylesheet: DocumentViewerStylesheet?
    ): DocumentUrl = TODO()

    companion object {
        // Produces 25 documents whose uuids are the strings "0" through "24". This must stay above
        // sampleDocumentList, because companion properties initialize in declaration order and the
        // list below reads it.
        private val sampleDocuments: List<ZenDocument> =
            (0..24).map { index -> createSampleDocument("$index") }

        // Built once, when the companion is first used, so every list emission shares these
        // results and their timestamps. Each result repeats its document's uuid next to the
        // document itself, and the sort data reports title ascending whatever the caller asked
        // for.
        private val sampleDocumentList: ZenDocumentList = ZenDocumentList(
            pageInfo = ZenDocumentList.PageInfo(
                __typename = "ZenPageInfo",
                zenPageInfo = PageInfoValues(
                    currentPage = 1,
                    nextPage = 10,
                    pageSize = 10,
                    previousPage = 10,
                    total = 10
                )
            ),
            filterData = ZenDocumentList.FilterData(
                __typename = "ZenFilterData",
                zenFilterData = ZenDocumentListFilterData(
                    documentTypes = emptyList()
                )
            ),
            results = sampleDocuments
                .map { document ->
                    ZenDocumentList.Result(
                        __typename = "ZenResults",
                        document_uuid = document.documentUuid,
                        zenDocument = document
                    )
                },
            sortData = ZenDocumentList.SortData(
                __typename = "ZenSortData",
                zenSortData = DocumentListSortData(
                    sortDirections = emptyList(),
                    sortField = SortField.title,
                    sortDirection = SortDirection.asc
                )
            ),
            templates = ZenDocumentList.Templates(
                autoload = true
            )
        )

        // Only the uuid varies between samples; the text fields and the four name and value
        // details are fixed. The two timestamps come from separate OffsetDateTime.now() calls, so
        // they can differ slightly and move forward with each call: calling
        // createSampleDocument("3") twice yields the same text but later times the second time.
        fun createSampleDocument(uuid: String): ZenDocument {
            return ZenDocument(
                uuid,
                "Service of process",
                DocumentType.business_guide,
                DocumentCategory.business_record,
                OffsetDateTime.now(),
                null,
                OffsetDateTime.now(),
                false,
                null,
                false,
                listOf(
                    ZenDocument.Detail(
                        __typename = "",
                        ZenDocumentDetails(
                            name = "Company",
                            value = "Collection LLC"
                        )
                    ),
                    ZenDocument.Detail(
                        __typename = "",
                        ZenDocumentDetails(
                            name = "Uploaded",
                            value = "10/09/21"
                        )
                    ),
                    ZenDocument.Detail(
                        __typename = "",
                        ZenDocumentDetails(
                            name = "State",
                            value = "TX"
                        )
                    ),
                    ZenDocument.Detail(
                        __typename = "",
                        ZenDocumentDetails(
                            name = "Pages",
                            value = "20"
                        )
                    )
                ),
                "title",
                "desc",
                DocumentV2Operation.document().operationType
            )
        }

        fun getSampleDocumentList(): ZenDocumentList = sampleDocumentList

        fun getSampleDocuments(): List<ZenDocument> = sampleDocuments
    }
}
