/*
 * Describes a partner card: description, image alt text and URL, title and partner type.
 */
package app.expense.selections

import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.ixbevia.apollo.type.PartnerType

// Compiled selections of the ZenPartner fragment.
object PartnerSelections {
    /**
     * All five fields are non-null, and type uses the PartnerType enum rather than a string.
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("description", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("imageAlt", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("imageURL", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("title", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("type", PartnerType.type.notNull()).build(),
    )
}
