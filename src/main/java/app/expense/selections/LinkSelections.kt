/*
 * Selects a link's text, which is non-null, and its url, which is nullable;
 * ProductDetailSelections uses it for the CtaButton fragment.
 */
package app.expense.selections

import app.graphql.schema.StringScalar
import app.graphql.schema.UrlScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object LinkSelections {
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("text", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("url", UrlScalar.type).build(),
    )
}
