/*
 * Holds a sort fragment's result: the available sort options, each carrying its own SortData, plus
 * the currently chosen field and direction.
 */
package app.zen

import com.apollographql.apollo.api.Fragment
import com.ixbevia.apollo.type.SortDirection
import com.ixbevia.apollo.type.SortField

data class DocumentListSortData(
    val sortOptions: List<SortOption>,
    val field: SortField,
    val direction: SortDirection,
) : Fragment.Data {
    override fun toString(): String =
        "ZenDocumentListSortData(sortOptions=$sortOptions, field=$field, direction=$direction)"

    data class SortOption(
        val __typename: String,
        val zenSortData: SortData,
    )
}
