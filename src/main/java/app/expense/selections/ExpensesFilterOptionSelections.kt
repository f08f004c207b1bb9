/*
 * Lists the two non-null fields of one expenses filter option: an ExpensesFilter enum value and
 * its label string. ExpensesPageSelections reads the same enum as activeFilter.
 */
package app.expense.selections

import app.graphql.schema.StringScalar
import com.ixbevia.apollo.type.ExpensesFilter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object ExpensesFilterOptionSelections {
  val selections: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("value", ExpensesFilter.type.notNull())
        .build(),
      CompiledField.Builder("label", StringScalar.stringScalar.notNull())
        .build(),
    )
}
