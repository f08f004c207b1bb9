/*
 * Selects a single non-null url field, typed with the URL scalar, for an external link.
 */
package app.expense.selections

import app.graphql.schema.UrlScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

// Compiled selections for an external link.
object ExternalLinkFields {
    val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder("url", UrlScalar.type.notNull()).build(),
    )
}
