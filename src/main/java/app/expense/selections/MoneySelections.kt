package app.expense.selections

import app.graphql.schema.IntScalar
import app.graphql.schema.StringScalar
import app.graphql.t_2
import app.graphql.v_2
import app.graphql.z_2

object MoneySelections {
  /**
   * Embedded by every Money fragment in this package, so a field added here appears in each money
   * value requested.
   */
  val selections: List<z_2> =
    listOf(
      t_2
        .a_2("amount", v_2.b(IntScalar.type))
        .c(),
      t_2
        .a_2("currency", v_2.b(StringScalar.type))
        .c(),
      t_2
        .a_2("formattedAmount", v_2.b(StringScalar.type))
        .c(),
    )
}
