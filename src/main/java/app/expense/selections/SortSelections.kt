/*
 * Selects a sort option's field, typed by the imported SortField type, and its string value; both
 * are declared non-null.
 */
package app.expense.selections

import app.graphql.schema.StringScalar
import com.ixbevia.apollo.type.SortField
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object SortSelections {
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("field", SortField.type.notNull()).build(),
        CompiledField.Builder("value", StringScalar.stringScalar.notNull()).build(),
    )
}
