/*
 * Filter data with an optional document type list whose entries may be null, each wrapping a
 * filter fragment.
 */
package app.zen

import com.apollographql.apollo.api.Fragment

data class ZenDocumentListFilterData(
    val documentTypes: List<DocumentType?>?
) : Fragment.Data {
    data class DocumentType(
        val __typename: String,
        val zenDocumentTypeFilter: ZenDocumentTypeFilter
    )
}
