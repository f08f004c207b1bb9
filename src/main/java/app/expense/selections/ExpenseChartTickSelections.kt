/*
 * Describes one chart tick as a non-null label and a non-null value amount, with the amount's
 * fields read through a Money inline fragment that __typename guards.
 */
package app.expense.selections

import app.graphql.schema.MoneyType
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object ExpenseChartTickSelections {
  /**
   * Must stay above selections, which reads it during object initialization; the value field takes
   * it as its sub-selection.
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
      CompiledField.Builder("label", StringScalar.stringScalar.notNull())
        .build(),
      CompiledField.Builder("value", MoneyType.moneyType.notNull())
        .selections(moneyFields)
        .build(),
    )
}
