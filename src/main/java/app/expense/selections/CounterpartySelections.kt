/*
 * Selects a single field, counterpartyId, declared as a non-null ID scalar, so null does not fit
 * its declared type.
 */
package app.expense.selections

import app.graphql.schema.IdScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object CounterpartySelections {
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("counterpartyId", IdScalar.idScalar.notNull()).build(),
    )
}
