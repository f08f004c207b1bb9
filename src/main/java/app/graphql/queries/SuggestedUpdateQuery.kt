/*
 * Compiled selection tree for a query that fetches the suggested update, read through __typename
 * and a SuggestedUpdate fragment built from the shared app version fields.
 */
package app.graphql.queries

import app.expense.selections.AppVersionFields
import app.graphql.schema.StringScalar
import app.graphql.schema.SuggestedUpdateType
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

internal object SuggestedUpdateQuery {
    private val typeSelections =
        listOf(
            CompiledField.Builder(
                "__typename",
                StringScalar.stringScalar.notNull(),
            )
                .build(),
            CompiledFragment.Builder(
                "SuggestedUpdate",
                listOf("SuggestedUpdate"),
            )
                .selections(AppVersionFields.fields)
                .build(),
        )

    /**
     * The field has no notNull wrapper and takes no arguments, so a null result is valid and
     * callers must handle it.
     */
    val rootSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                "suggestedUpdate",
                SuggestedUpdateType.type,
            )
                .selections(typeSelections)
                .build(),
        )
}
