/*
 * Describes one month of an expense chart: a non-null name and a non-null total whose Money fields
 * are read through an inline fragment.
 */
package app.expense.selections

import app.graphql.schema.MoneyType
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object ExpenseChartMonthSelections {
  /**
   * Sits above selections because object properties initialize top to bottom; if it were moved
   * below, total would get a null list.
   */
  private val moneyFields =
    listOf(
      CompiledField.Builder("__typename", StringScalar.stringScalar.notNull())
        .build(),
      CompiledFragment.Builder("Money", listOf("Money"))
        .selections(MoneySelections.selections)
        .build(),
    )

  val selections: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("name", StringScalar.stringScalar.notNull())
        .build(),
      CompiledField.Builder("total", MoneyType.moneyType.notNull())
        .selections(moneyFields)
        .build(),
    )
}
