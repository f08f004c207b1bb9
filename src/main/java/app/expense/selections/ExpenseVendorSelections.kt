package app.expense.selections

import app.graphql.schema.IntScalar
import app.graphql.schema.StringScalar
import app.graphql.t_2
import app.graphql.v_2
import app.graphql.z_2

object ExpenseVendorSelections {
  /**
   * Embedded by ExpenseSelections under vendor; id and name are the only fields requested.
   */
  val selections: List<z_2> =
    listOf(
      t_2
        .a_2("id", v_2.b(IntScalar.type))
        .c(),
      t_2
        .a_2("name", v_2.b(StringScalar.type))
        .c(),
    )
}
