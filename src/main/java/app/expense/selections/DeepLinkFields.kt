/*
 * Lists the two fields selected for a deep link destination: an enum-typed type and a string
 * pattern, both typed non-null.
 */
package app.expense.selections

import com.ixbevia.apollo.type.DeepLinkDestinationType
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

// Compiled selections for a deep link destination.
object DeepLinkFields {
    val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder("type", DeepLinkDestinationType.type.notNull()).build(),
        CompiledField.Builder("pattern", StringScalar.stringScalar.notNull()).build(),
    )
}
