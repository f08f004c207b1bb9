package app.expense.selections

import app.graphql.schema.ExpenseOperation
import app.graphql.schema.IntScalar
import app.graphql.schema.StringScalar
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2

object ExpenseEdgeSelections {
  /**
   * Same entries as the Expense wrapper lists in the response and message selections; this copy is
   * edited on its own.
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
   * cursor is the one entry passed its type without v_2.b; node is wrapped.
   */
  val selections: List<z_2> =
    listOf(
      t_2
        .a_2("cursor", StringScalar.type)
        .c(),
      t_2
        .a_2("node", v_2.b(ExpenseOperation.operationType))
        .e(expenseFragmentFields)
        .c(),
    )
}
