package app.expense.selections

import app.graphql.schema.ExpenseOperation
import app.graphql.schema.IntScalar
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

/**
 * Keeps the expenses field shape used by the response, message and edge selections; each object
 * builds its own copy of the Expense wrapper list.
 */
object ExpensesResponseSelections {
  /**
   * Same entries as expenseFragmentFields in ExpenseMessageResponseSelections and
   * ExpenseEdgeSelections; editing this copy leaves those two unchanged.
   */
  private val expenseFragmentFields =
    listOf(
      CompiledField
        .Adapter("__typename", StringScalar.type.notNull())
        .c(),
      CompiledFragment
        .Adapter("Expense", listOf("Expense"))
        .b(ExpenseSelections.selections)
        .a(),
      CompiledField
        .Adapter("id", IntScalar.type.notNull())
        .c(),
    )

  val selections: List<CompiledSelection> =
    listOf(
      CompiledField
        .Adapter("infoMessage", StringScalar.type)
        .c(),
      CompiledField
        .Adapter("expenses", ExpenseOperation.operationType.notNull().list().notNull())
        .e(expenseFragmentFields)
        .c(),
    )
}
