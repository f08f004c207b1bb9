/*
 * Compiled selection tree for a query that returns the universal link resolver rules, with each
 * rule read through __typename and a UniversalLinkResolverRule fragment whose fields come from the
 * shared deep link fields.
 */
package app.graphql.queries

import app.expense.selections.DeepLinkFields
import app.graphql.schema.StringScalar
import app.graphql.schema.UniversalLinkResolverRuleType
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

internal object UniversalLinkResolverRulesQuery {
    private val typeSelections =
        listOf(
            CompiledField.Builder(
                "__typename",
                StringScalar.stringScalar.notNull(),
            )
                .build(),
            CompiledFragment.Builder(
                "UniversalLinkResolverRule",
                listOf("UniversalLinkResolverRule"),
            )
                .selections(DeepLinkFields.fields)
                .build(),
        )

    /**
     * This is a non-null list of non-null rules: neither the list nor any entry may be null,
     * though the list may be empty. The field takes no arguments.
     */
    val rootSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                "universalLinkResolverRules",
                UniversalLinkResolverRuleType.type.notNull().list().notNull(),
            )
                .selections(typeSelections)
                .build(),
        )
}
