/*
 * Selects a single non-null status string, so this selection set returns exactly one field.
 */
package app.expense.selections

import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object StatusSelections {
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("status", StringScalar.stringScalar.notNull()).build(),
    )
}
