/*
 * Models the document list filters: two fixed singletons, DefaultOption and Favorites, plus
 * DynamicOption built at run time from a ZenDocumentTypeFilter. DynamicOption copies the filter's
 * documentType and label when constructed, but bases equality and hashing on the wrapped filter
 * alone.
 */
package app.documents

import app.zen.ZenDocumentTypeFilter
import com.ixbevia.apollo.type.DocumentType

sealed class FilterOption {
    companion object {
        /**
         * Only the fixed choices are listed; DynamicOption entries never appear here and must be
         * added by whoever builds the list.
         */
        val options = listOf(
            DefaultOption,
            Favorites
        )
    }

    data object DefaultOption : FilterOption()

    data object Favorites : FilterOption()

    class DynamicOption(filter: ZenDocumentTypeFilter) : FilterOption() {
        val documentType: DocumentType = filter.documentType
        val name: String = filter.label

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DynamicOption) return false

            if (filter != other.filter) return false

            return true
        }

        override fun hashCode(): Int {
            return filter.hashCode()
        }

        override fun toString(): String {
            return "DynamicOption(filter=$filter)"
        }

        /**
         * Although declared after the methods, it is set during construction, so equals and
         * hashCode always see it.
         */
        private val filter = filter
    }
}
