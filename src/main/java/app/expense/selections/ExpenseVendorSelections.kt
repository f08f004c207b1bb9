/*
 * Lists the two non-null fields read from an expense vendor, integer id and name string, which
 * ExpenseSelections reaches under vendor through its ExpenseVendor fragment.
 */
package app.expense.selections

import app.graphql.schema.IntScalar
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object ExpenseVendorSelections {
  val selections: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("id", IntScalar.intScalar.notNull())
        .build(),
      CompiledField.Builder("name", StringScalar.stringScalar.notNull())
        .build(),
    )
}
