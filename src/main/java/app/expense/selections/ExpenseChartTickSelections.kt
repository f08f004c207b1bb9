package app.expense.selections

import app.graphql.schema.MoneyType
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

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
      CompiledField
        .Adapter("__typename", StringScalar.type.notNull())
        .c(),
      CompiledFragment
        .Adapter("Money", listOf("Money"))
        .b(MoneySelections.selections)
        .a(),
    )

  val selections: List<CompiledSelection> =
    listOf(
      CompiledField
        .Adapter("label", StringScalar.type.notNull())
        .c(),
      CompiledField
        .Adapter("value", MoneyType.moneyType.notNull())
        .e(moneyFields)
        .c(),
    )
}
