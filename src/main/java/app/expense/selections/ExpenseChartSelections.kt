/*
 * Describes a whole expense chart: two label strings, total and deduction amounts, and non-null
 * lists of ticks and months. Each object-typed field gets a small private list that selects
 * __typename and one inline fragment, and that fragment pulls in the matching field set from
 * MoneySelections, ExpenseChartTickSelections or ExpenseChartMonthSelections. All four private
 * lists must be declared above selections, because the object initializes its properties in order
 * and selections reads them.
 */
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
  private val moneyFields =
    listOf(
      CompiledField.Builder("__typename", StringScalar.stringScalar.notNull())
        .build(),
      CompiledFragment.Builder("Money", listOf("Money"))
        .selections(MoneySelections.selections)
        .build(),
    )

  /**
   * Holds the same entries as moneyFields but is a separate list, so the deduction selection can
   * change without touching total.
   */
  private val deductionFields =
    listOf(
      CompiledField.Builder("__typename", StringScalar.stringScalar.notNull())
        .build(),
      CompiledFragment.Builder("Money", listOf("Money"))
        .selections(MoneySelections.selections)
        .build(),
    )

  private val chartTickFields =
    listOf(
      CompiledField.Builder("__typename", StringScalar.stringScalar.notNull())
        .build(),
      CompiledFragment.Builder("ExpenseChartTick", listOf("ExpenseChartTick"))
        .selections(ExpenseChartTickSelections.selections)
        .build(),
    )

  private val chartMonthFields =
    listOf(
      CompiledField.Builder("__typename", StringScalar.stringScalar.notNull())
        .build(),
      CompiledFragment.Builder("ExpenseChartMonth", listOf("ExpenseChartMonth"))
        .selections(ExpenseChartMonthSelections.selections)
        .build(),
    )

  /**
   * ticks and months use notNull().list().notNull(), so neither the list nor any element may be
   * null, though an empty list is accepted.
   */
  val selections: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("totalLabel", StringScalar.stringScalar.notNull())
        .build(),
      CompiledField.Builder("total", MoneyType.moneyType.notNull())
        .selections(moneyFields)
        .build(),
      CompiledField.Builder("deductionLabel", StringScalar.stringScalar.notNull())
        .build(),
      CompiledField.Builder("deduction", MoneyType.moneyType.notNull())
        .selections(deductionFields)
        .build(),
      CompiledField.Builder("ticks", ExpenseChartTickType.type.notNull().list().notNull())
        .selections(chartTickFields)
        .build(),
      CompiledField.Builder("months", ExpenseChartMonthType.type.notNull().list().notNull())
        .selections(chartMonthFields)
        .build(),
    )
}
