/*
 * Holds a document list fragment as nested immutable data classes that implement Apollo's
 * Fragment.Data, each part wrapping its __typename and its own fragment data.
 */
package app.zen

import com.apollographql.apollo.api.Fragment

data class ZenDocumentList(
    val pageInfo: PageInfo,
    val filterData: FilterData,
    val results: List<Result?>,
    val sortData: SortData,
    val templates: Templates?
) : Fragment.Data {
    data class PageInfo(
        val __typename: String,
        val zenDocumentListPageInfo: ZenDocumentListPageInfo
    )

    data class FilterData(
        val __typename: String,
        val zenDocumentListFilterData: ZenDocumentListFilterData
    )

    /**
     * Each result pairs its __typename and documentUuid with the document's fragment data, and
     * entries in results may be null.
     */
    data class Result(
        val __typename: String,
        val documentUuid: String,
        val zenDocument: ZenDocument
    )

    data class SortData(
        val __typename: String,
        val zenDocumentListSortData: DocumentListSortData
    )

    data class Templates(
        val hasAnyTemplates: Boolean?
    )
}
