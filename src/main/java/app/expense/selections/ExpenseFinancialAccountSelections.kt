/*
 * Lists the two non-null string fields of an expense's financial account, name and description,
 * which ExpenseSelections nests under financialAccount through an inline fragment.
 */
package app.expense.selections

import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object ExpenseFinancialAccountSelections {
  val selections: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("name", StringScalar.stringScalar.notNull())
        .build(),
      CompiledField.Builder("description", StringScalar.stringScalar.notNull())
        .build(),
    )
}
