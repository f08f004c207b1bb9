/*
 * Selects a user's uuid, email and identityHash as non-null values and the createdAt and updatedAt
 * dates as nullable, so readers must allow either date to be missing.
 */
package app.expense.selections

import app.graphql.schema.DateSchema
import app.graphql.schema.StringScalar
import app.graphql.schema.UuidScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

// Compiled selections for a user.
object UserFields {
    /**
     * No __typename is selected at this level.
     */
    val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder("uuid", UuidScalar.type.notNull()).build(),
        CompiledField.Builder("email", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("createdAt", DateSchema.schema).build(),
        CompiledField.Builder("updatedAt", DateSchema.schema).build(),
        CompiledField.Builder("identityHash", StringScalar.stringScalar.notNull()).build(),
    )
}
