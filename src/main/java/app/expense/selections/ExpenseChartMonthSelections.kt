package app.expense.selections

import app.graphql.schema.MoneyType
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object ExpenseChartMonthSelections {
  /**
   * Same entries as the money lists in the other chart objects; each is a separate copy, so edits
   * here stay local.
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
        .Adapter("name", StringScalar.type.notNull())
        .c(),
      CompiledField
        .Adapter("total", MoneyType.moneyType.notNull())
        .e(moneyFields)
        .c(),
    )
}
