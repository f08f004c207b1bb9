/*
 * Filter arguments for listing documents; category is required, while every other criterion is
 * Optional.
 */
package app.graphql.schema

import com.ixbevia.apollo.type.DocumentCategory
import com.ixbevia.apollo.type.DocumentType
import com.apollographql.apollo.api.Optional

/**
 * Absent leaves a criterion out of the request, whereas Present(null) sends an explicit null for
 * it.
 */
data class DocumentListFilterInput(
    val category: DocumentCategory,
    val fileName: Optional<String?> = Optional.Absent,
    val isBookmarked: Optional<Boolean?> = Optional.Absent,
    val isPurchased: Optional<Boolean?> = Optional.Absent,
    val type: Optional<DocumentType?> = Optional.Absent,
    val yearCreated: Optional<Int?> = Optional.Absent,
    val title: Optional<String?> = Optional.Absent,
    val prependSOP: Optional<Boolean?> = Optional.Absent,
)
