/*
 * Lists the two non-null fields of an expense's type info, an ExpenseType enum value and a label
 * string; both typeInfo and suggestedTypeInfo in ExpenseSelections reuse them.
 */
package app.expense.selections

import app.graphql.schema.StringScalar
import com.ixbevia.apollo.type.ExpenseType
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object ExpenseTypeInfoSelections {
  val selections: List<CompiledSelection> =
    listOf(
      CompiledField.Builder("type", ExpenseType.type.notNull())
        .build(),
      CompiledField.Builder("label", StringScalar.stringScalar.notNull())
        .build(),
    )
}
