package app.expense.selections

import app.graphql.schema.ExpenseOperation
import app.graphql.schema.IntScalar
import app.graphql.schema.StringScalar
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2

object ExpenseMessageResponseSelections {
  /**
   * Same entries as expenseFragmentFields in ExpensesResponseSelections and ExpenseEdgeSelections;
   * editing this copy leaves the others unchanged.
   */
  private val expenseFragmentFields =
    listOf(
      t_2
        .a_2("__typename", v_2.b(StringScalar.type))
        .c(),
      u_2
        .a_2("Expense", listOf("Expense"))
        .b(ExpenseSelections.selections)
        .a(),
      t_2
        .a_2("id", v_2.b(IntScalar.type))
        .c(),
    )

  /**
   * Differs from ExpensesResponseSelections only in message versus infoMessage, and in message
   * getting the v_2.b wrapper.
   */
  val selections: List<z_2> =
    listOf(
      t_2
        .a_2("message", v_2.b(StringScalar.type))
        .c(),
      t_2
        .a_2("expenses", v_2.b(v_2.a(v_2.b(ExpenseOperation.operationType))))
        .e(expenseFragmentFields)
        .c(),
    )
}
