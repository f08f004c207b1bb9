package app.graphql.schema
import com.apollographql.apollo.api.Optional

/**
 * Both fields default to Optional.Absent, so DocumentPage() needs no arguments.
 */
public data class DocumentPage(
  public val page: Optional<Int?> = Optional.Absent,
  public val pageSize: Optional<Int?> = Optional.Absent,
)
