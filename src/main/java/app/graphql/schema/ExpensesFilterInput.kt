package app.graphql.schema

import com.ixbevia.apollo.type.ExpensesFilter
import app.graphql.Y_2

/**
 * Both fields default to Y_2.a_2.b, so ExpensesFilterInput() needs no arguments.
 */
public data class ExpensesFilterInput(
  public val filter: Y_2<ExpensesFilter?> = Y_2.a_2.b,
  public val year: Y_2<Int?> = Y_2.a_2.b,
)
