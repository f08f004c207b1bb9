package app.zen

import com.apollographql.apollo.api.Fragment

/**
 * Data of the ZenDocumentListPageInfo fragment; only totalPages may be null.
 */
data class ZenDocumentListPageInfo(
    val page: Int,
    val pageSize: Int,
    val totalPages: Int?,
    val totalNodes: Int,
    val totalUnreadDocuments: Int,
) : Fragment.Data
