/*
 * Describes, as Apollo compiled selections, the three non-null string fields read for an app
 * version entry: version, title and description.
 */
package app.expense.selections

import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

// Compiled selections for an app version entry.
object AppVersionFields {
    val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder("version", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("title", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("description", StringScalar.stringScalar.notNull()).build(),
    )
}
