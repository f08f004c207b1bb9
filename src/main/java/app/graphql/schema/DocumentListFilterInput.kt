package app.graphql.schema

import com.ixbevia.apollo.type.DocumentCategory
import com.ixbevia.apollo.type.DocumentType
import app.graphql.Y_2

/**
 * category is the only argument without a default; the seven others may be omitted or named.
 */
data class DocumentListFilterInput(
    val category: DocumentCategory,
    val fileName: Y_2<String?> = Y_2.a_2.b,
    val isBookmarked: Y_2<Boolean?> = Y_2.a_2.b,
    val isPurchased: Y_2<Boolean?> = Y_2.a_2.b,
    val type: Y_2<DocumentType?> = Y_2.a_2.b,
    val yearCreated: Y_2<Int?> = Y_2.a_2.b,
    val title: Y_2<String?> = Y_2.a_2.b,
    val prependSOP: Y_2<Boolean?> = Y_2.a_2.b,
)
