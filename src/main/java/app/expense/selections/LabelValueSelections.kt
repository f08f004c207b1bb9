/*
 * Selects a label and a value, both declared as non-null strings, so every entry read through this
 * list carries both texts.
 */
package app.expense.selections

import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object LabelValueSelections {
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("label", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("value", StringScalar.stringScalar.notNull()).build(),
    )
}
