/*
 * Describes a response carrying an optional infoMessage and a non-null list of expenses, each read
 * through the Expense inline fragment from ExpenseSelections plus a direct id.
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

object ExpensesResponseSelections {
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
   * Differs from ExpenseMessageResponseSelections only in its text field: infoMessage here may be
   * null, whereas message there is required.
   */
  val selections: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("infoMessage", StringScalar.stringScalar)
        .build(),
      CompiledField.Builder("expenses", ExpenseOperation.operationType.notNull().list().notNull())
        .selections(expenseFragmentFields)
        .build(),
    )
}
