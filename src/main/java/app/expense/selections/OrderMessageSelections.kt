/*
 * Selects orderUuid, title and message, all non-null; ConvertCartSelections reads these through
 * its ConvertCartResponse fragment on the order field.
 */
package app.expense.selections

import app.graphql.schema.StringScalar
import app.graphql.schema.UuidScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object OrderMessageSelections {
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("orderUuid", UuidScalar.type.notNull()).build(),
        CompiledField.Builder("title", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("message", StringScalar.stringScalar.notNull()).build(),
    )
}
