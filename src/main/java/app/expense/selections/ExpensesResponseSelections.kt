package app.expense.selections

import app.graphql.schema.ExpenseOperation
import app.graphql.schema.IntScalar
import app.graphql.schema.StringScalar
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2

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

  val selections: List<z_2> =
    listOf(
      t_2
        .a_2("infoMessage", StringScalar.type)
        .c(),
      t_2
        .a_2("expenses", v_2.b(v_2.a(v_2.b(ExpenseOperation.operationType))))
        .e(expenseFragmentFields)
        .c(),
    )
}
