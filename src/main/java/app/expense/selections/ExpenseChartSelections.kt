package app.expense.selections

import app.graphql.schema.ExpenseChartMonthType
import app.graphql.schema.ExpenseChartTickType
import app.graphql.schema.MoneyType
import app.graphql.schema.StringScalar
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2

object ExpenseChartSelections {
  /**
   * moneyFields and deductionFields hold the same entries; two lists let total and deduction
   * subfields change independently.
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

  private val deductionFields =
    listOf(
      t_2
        .a_2("__typename", v_2.b(StringScalar.type))
        .c(),
      u_2
        .a_2("Money", listOf("Money"))
        .b(MoneySelections.selections)
        .a(),
    )

  /**
   * Ticks and months each embed objects that repeat the Money list again for their own value and
   * total.
   */
  private val chartTickFields =
    listOf(
      t_2
        .a_2("__typename", v_2.b(StringScalar.type))
        .c(),
      u_2
        .a_2("ExpenseChartTick", listOf("ExpenseChartTick"))
        .b(ExpenseChartTickSelections.selections)
        .a(),
    )

  private val chartMonthFields =
    listOf(
      t_2
        .a_2("__typename", v_2.b(StringScalar.type))
        .c(),
      u_2
        .a_2("ExpenseChartMonth", listOf("ExpenseChartMonth"))
        .b(ExpenseChartMonthSelections.selections)
        .a(),
    )

  /**
   * Every top-level entry passes through v_2.b; ticks and months nest it three calls deep, the
   * same as expenses and edges elsewhere.
   */
  val selections: List<z_2> =
    listOf(
      t_2
        .a_2("totalLabel", v_2.b(StringScalar.type))
        .c(),
      t_2
        .a_2("total", v_2.b(MoneyType.moneyType))
        .e(moneyFields)
        .c(),
      t_2
        .a_2("deductionLabel", v_2.b(StringScalar.type))
        .c(),
      t_2
        .a_2("deduction", v_2.b(MoneyType.moneyType))
        .e(deductionFields)
        .c(),
      t_2
        .a_2("ticks", v_2.b(v_2.a(v_2.b(ExpenseChartTickType.type))))
        .e(chartTickFields)
        .c(),
      t_2
        .a_2("months", v_2.b(v_2.a(v_2.b(ExpenseChartMonthType.type))))
        .e(chartMonthFields)
        .c(),
    )
}
