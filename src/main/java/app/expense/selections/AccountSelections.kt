/*
 * Lists the account fields Apollo reads: a required uuid and two timestamps.
 */
package app.expense.selections

import app.graphql.schema.DateTimeSchema
import app.graphql.schema.UuidScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

// Compiled selections of the ZenAccount fragment.
object AccountSelections {
    /**
     * Only uuid is marked notNull(), so a null createdAt or updatedAt is accepted.
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("uuid", UuidScalar.type.notNull()).build(),
        CompiledField.Builder("createdAt", DateTimeSchema.schema).build(),
        CompiledField.Builder("updatedAt", DateTimeSchema.schema).build(),
    )
}
