package app.expense.selections

import app.graphql.schema.ExpenseChartMonthType
import app.graphql.schema.ExpenseChartTickType
import app.graphql.schema.MoneyType
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

object ExpenseChartSelections {
  /**
   * moneyFields and deductionFields hold the same entries; two lists let total and deduction
   * subfields change independently.
   */
  private val moneyFields =
    listOf(
      CompiledField
        .Adapter("__typename", StringScalar.type.notNull())
        .c(),
      CompiledFragment
        .Adapter("Money", listOf("Money"))
        .b(MoneySelections.selections)
        .a(),
    )

  private val deductionFields =
    listOf(
      CompiledField
        .Adapter("__typename", StringScalar.type.notNull())
        .c(),
      CompiledFragment
        .Adapter("Money", listOf("Money"))
        .b(MoneySelections.selections)
        .a(),
    )

  /**
   * Ticks and months each embed objects that repeat the Money list again for their own value and
   * total.
   */
  private val chartTickFields =
    listOf(
      CompiledField
        .Adapter("__typename", StringScalar.type.notNull())
        .c(),
      CompiledFragment
        .Adapter("ExpenseChartTick", listOf("ExpenseChartTick"))
        .b(ExpenseChartTickSelections.selections)
        .a(),
    )

  private val chartMonthFields =
    listOf(
      CompiledField
        .Adapter("__typename", StringScalar.type.notNull())
        .c(),
      CompiledFragment
        .Adapter("ExpenseChartMonth", listOf("ExpenseChartMonth"))
        .b(ExpenseChartMonthSelections.selections)
        .a(),
    )

  /**
   * Every top-level entry passes through v_2.b; ticks and months nest it three calls deep, the
   * same as expenses and edges elsewhere.
   */
  val selections: List<CompiledSelection> =
    listOf(
      CompiledField
        .Adapter("totalLabel", StringScalar.type.notNull())
        .c(),
      CompiledField
        .Adapter("total", MoneyType.moneyType.notNull())
        .e(moneyFields)
        .c(),
      CompiledField
        .Adapter("deductionLabel", StringScalar.type.notNull())
        .c(),
      CompiledField
        .Adapter("deduction", MoneyType.moneyType.notNull())
        .e(deductionFields)
        .c(),
      CompiledField
        .Adapter("ticks", ExpenseChartTickType.type.notNull().list().notNull())
        .e(chartTickFields)
        .c(),
      CompiledField
        .Adapter("months", ExpenseChartMonthType.type.notNull().list().notNull())
        .e(chartMonthFields)
        .c(),
    )
}
