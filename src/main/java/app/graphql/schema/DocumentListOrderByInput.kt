/*
 * Optional sort field and direction for document lists; either may stay Absent and be omitted.
 */
package app.graphql.schema

import com.ixbevia.apollo.type.SortDirection
import com.ixbevia.apollo.type.SortField
import com.apollographql.apollo.api.Optional

data class DocumentListOrderByInput(
    val field: Optional<SortField?> = Optional.Absent,
    val direction: Optional<SortDirection?> = Optional.Absent,
)
