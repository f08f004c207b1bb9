/*
 * Lists the three non-null fields read from an expense category, integer id, emoji string and name
 * string, which ExpenseSelections nests under its category field through an inline fragment.
 */
package app.expense.selections

import app.graphql.schema.IntScalar
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object ExpenseCategorySelections {
  val selections: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("id", IntScalar.intScalar.notNull())
        .build(),
      CompiledField.Builder("emoji", StringScalar.stringScalar.notNull())
        .build(),
      CompiledField.Builder("name", StringScalar.stringScalar.notNull())
        .build(),
    )
}
