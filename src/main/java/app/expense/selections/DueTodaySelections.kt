/*
 * Reads one non-null dueToday field whose Money contents come from MoneySelections via a Money
 * fragment; CartSelections reuses this list for all three of its cart totals.
 */
package app.expense.selections

import app.graphql.schema.MoneyType
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object DueTodaySelections {
    /**
     * Declared above selections so it is already built when selections reads it.
     */
    private val moneyFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder("Money", listOf("Money"))
            .selections(MoneySelections.selections).build(),
    )

    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("dueToday", MoneyType.moneyType.notNull())
            .selections(moneyFields).build(),
    )
}
