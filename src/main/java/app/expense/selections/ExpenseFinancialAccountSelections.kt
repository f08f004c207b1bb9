package app.expense.selections

import app.graphql.schema.StringScalar
import app.graphql.t_2
import app.graphql.v_2
import app.graphql.z_2

object ExpenseFinancialAccountSelections {
  /**
   * Embedded by ExpenseSelections under financialAccount; only name and description are requested.
   */
  val selections: List<z_2> =
    listOf(
      t_2
        .a_2("name", v_2.b(StringScalar.type))
        .c(),
      t_2
        .a_2("description", v_2.b(StringScalar.type))
        .c(),
    )
}
