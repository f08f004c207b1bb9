/*
 * Wraps a SortData with an optional SortDirection, exposing the data's value and field;
 * isDirectionSet reports whether a direction was given, fixed at construction.
 */
package app.documents

import app.zen.SortData
import com.ixbevia.apollo.type.SortDirection

data class SortOption(
    val direction: SortDirection?,
    private val value: SortData
) {
    private val hasDirection = direction != null

    val valueName = value.value
    val sortField = value.field

    fun isDirectionSet(): Boolean {
        return hasDirection
    }
}
