package app.graphql.schema

import com.ixbevia.apollo.type.SortDirection
import com.ixbevia.apollo.type.SortField
import app.graphql.Y_2

/**
 * Both fields have defaults, so DocumentListOrderByInput() is valid and either field can be set
 * alone.
 */
data class DocumentListOrderByInput(
    val field: Y_2<SortField?> = Y_2.a_2.b,
    val direction: Y_2<SortDirection?> = Y_2.a_2.b,
)
