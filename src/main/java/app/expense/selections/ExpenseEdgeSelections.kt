/*
 * Describes one edge of a paged expense list: an optional cursor string and a non-null node whose
 * fields come from an Expense inline fragment that reuses ExpenseSelections.
 */
package app.expense.selections

import app.graphql.schema.ExpenseOperation
import app.graphql.schema.IntScalar
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object ExpenseEdgeSelections {
  /**
   * id is also selected directly on the node, outside the fragment, so it is read even when the
   * Expense condition does not match __typename.
   */
  private val expenseFragmentFields =
    listOf(
      CompiledField.Builder("__typename", StringScalar.stringScalar.notNull())
        .build(),
      CompiledFragment.Builder("Expense", listOf("Expense"))
        .selections(ExpenseSelections.selections)
        .build(),
      CompiledField.Builder("id", IntScalar.intScalar.notNull())
        .build(),
    )

  /**
   * cursor has no notNull(), so an edge may arrive without one.
   */
  val selections: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("cursor", StringScalar.stringScalar)
        .build(),
      CompiledField.Builder("node", ExpenseOperation.operationType.notNull())
        .selections(expenseFragmentFields)
        .build(),
    )
}
