/*
 * Holds optional cursor and page size, both defaulting to Absent, which leaves them out of
 * requests.
 */
package app.graphql.schema
import com.apollographql.apollo.api.Optional

data class CursorPaginationInput(
    val cursor: Optional<String?> = Optional.Absent,
    val pageSize: Optional<Int?> = Optional.Absent,
)
