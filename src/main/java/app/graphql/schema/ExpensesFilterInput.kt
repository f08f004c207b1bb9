package app.graphql.schema

import com.ixbevia.apollo.type.ExpensesFilter
import com.apollographql.apollo.api.Optional

/**
 * Both fields default to Optional.Absent, so ExpensesFilterInput() needs no arguments.
 */
public data class ExpensesFilterInput(
  public val filter: Optional<ExpensesFilter?> = Optional.Absent,
  public val year: Optional<Int?> = Optional.Absent,
)
