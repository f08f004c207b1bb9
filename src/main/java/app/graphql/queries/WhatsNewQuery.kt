/*
 * Compiled selection tree for a query that fetches the non-null whatsNew object, reading it
 * through __typename and a WhatsNew fragment built from the shared WhatsNew fields.
 */
package app.graphql.queries

import app.expense.selections.WhatsNewFields
import app.graphql.schema.StringScalar
import app.graphql.schema.WhatsNewType
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

internal object WhatsNewQuery {
    private val typeSelections =
        listOf(
            CompiledField.Builder(
                "__typename",
                StringScalar.stringScalar.notNull(),
            )
                .build(),
            CompiledFragment.Builder(
                "WhatsNew",
                listOf("WhatsNew"),
            )
                .selections(WhatsNewFields.fields)
                .build(),
        )

    /**
     * The field takes no arguments, so every run sends the same request and only the server's
     * answer varies.
     */
    val rootSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                "whatsNew",
                WhatsNewType.type.notNull(),
            )
                .selections(typeSelections)
                .build(),
        )
}
