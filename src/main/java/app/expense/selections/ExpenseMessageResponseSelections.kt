/*
 * Describes a response that pairs a required message with a non-null list of expenses, each read
 * through the Expense inline fragment plus a direct id.
 */
package app.expense.selections

import app.graphql.schema.ExpenseOperation
import app.graphql.schema.IntScalar
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

object ExpenseMessageResponseSelections {
  /**
   * Has the same shape as the node fields in ExpenseEdgeSelections and ExpensesResponseSelections
   * but is its own list; it must come before selections because of initialization order.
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

  val selections: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("message", StringScalar.stringScalar.notNull())
        .build(),
      CompiledField.Builder("expenses", ExpenseOperation.operationType.notNull().list().notNull())
        .selections(expenseFragmentFields)
        .build(),
    )
}
