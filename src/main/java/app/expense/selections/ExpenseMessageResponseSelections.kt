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
   * Same entries as expenseFragmentFields in ExpensesResponseSelections and ExpenseEdgeSelections;
   * editing this copy leaves the others unchanged.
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

  /**
   * Differs from ExpensesResponseSelections only in message versus infoMessage, and in message
   * getting the v_2.b wrapper.
   */
  val selections: List<CompiledSelection> =
    listOf(
      CompiledField
        .Adapter("message", StringScalar.type.notNull())
        .c(),
      CompiledField
        .Adapter("expenses", ExpenseOperation.operationType.notNull().list().notNull())
        .e(expenseFragmentFields)
        .c(),
    )
}
