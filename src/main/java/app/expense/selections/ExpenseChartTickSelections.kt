package app.expense.selections

import app.graphql.schema.MoneyType
import app.graphql.schema.StringScalar
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2

/**
 * Embedded by ExpenseChartSelections under ticks; value repeats the Money wrapper list rather than
 * sharing one.
 */
object ExpenseChartTickSelections {
  /**
   * Must stay above selections: object properties initialize in source order, and selections reads
   * this list.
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
        .a_2("label", v_2.b(StringScalar.type))
        .c(),
      t_2
        .a_2("value", v_2.b(MoneyType.moneyType))
        .e(moneyFields)
        .c(),
    )
}
