package app.expense.selections

import app.graphql.schema.MoneyType
import app.graphql.schema.StringScalar
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2

object ExpenseChartMonthSelections {
  /**
   * Same entries as the money lists in the other chart objects; each is a separate copy, so edits
   * here stay local.
   */
  private val moneyFields =
    listOf(
      t_2
        .a_2("__typename", v_2.b(StringScalar.type))
        .c(),
      u_2
        .a_2("Money", listOf("Money"))
        .b(MoneySelections.selections)
        .a(),
    )

  val selections: List<z_2> =
    listOf(
      t_2
        .a_2("name", v_2.b(StringScalar.type))
        .c(),
      t_2
        .a_2("total", v_2.b(MoneyType.moneyType))
        .e(moneyFields)
        .c(),
    )
}
