/*
 * Lists the three non-null fields of a Money object, integer amount, currency string and
 * formattedAmount string. Every Money fragment in these selection objects reuses them for totals,
 * values, deductions and sales tax.
 */
package app.expense.selections

import app.graphql.schema.IntScalar
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object MoneySelections {
  val selections: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("amount", IntScalar.intScalar.notNull())
        .build(),
      CompiledField.Builder("currency", StringScalar.stringScalar.notNull())
        .build(),
      CompiledField.Builder("formattedAmount", StringScalar.stringScalar.notNull())
        .build(),
    )
}
