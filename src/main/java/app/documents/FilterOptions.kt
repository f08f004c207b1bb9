/*
 * Maps a FilterOption to query inputs: only DynamicOption yields a DocumentType, and only
 * Favorites counts as favourites. Both whens are exhaustive over the sealed class, so a new
 * subclass breaks compilation here until handled.
 */
package app.documents

import com.ixbevia.apollo.type.DocumentType

fun FilterOption.toDocumentType(): DocumentType? {
    return when (this) {
        is FilterOption.DynamicOption -> {
            documentType
        }
        FilterOption.DefaultOption,
        FilterOption.Favorites -> {
            null
        }
    }
}

fun FilterOption.isFavorites(): Boolean {
    return when (this) {
        FilterOption.DefaultOption,
        is FilterOption.DynamicOption -> {
            false
        }
        FilterOption.Favorites -> {
            true
        }
    }
}
