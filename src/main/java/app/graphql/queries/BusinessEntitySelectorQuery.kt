/*
 * Compiled selection tree for a query that fetches the business entity selector and the default
 * business entity in one request. The selector field passes the literal 500 for its limit argument
 * instead of a variable, so callers cannot change that value per request. The default entity is
 * nullable and selects its shared fragment plus an explicit uuid.
 */
package app.graphql.queries

import app.expense.selections.BusinessEntitiesSelections
import app.expense.selections.BusinessEntitySelections
import app.graphql.schema.BusinessEntitySelectorType2
import app.graphql.schema.BusinessEntityType2
import app.graphql.schema.QueryDefinitions
import app.graphql.schema.StringScalar
import app.graphql.schema.UuidScalar
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

internal object BusinessEntitySelectorQuery {
    /**
     * __typename lets the runtime match the selector object to the BusinessEntitySelector fragment
     * before reading its shared fields.
     */
    private val selectorTypeSelections =
        listOf(
            CompiledField.Builder(
                "__typename",
                StringScalar.stringScalar.notNull(),
            )
                .build(),
            CompiledFragment.Builder(
                "BusinessEntitySelector",
                listOf("BusinessEntitySelector"),
            )
                .selections(BusinessEntitiesSelections.selections)
                .build(),
        )

    /**
     * uuid is selected directly beside the fragment, so it is requested whatever the shared
     * BusinessEntity selections contain; GraphQL merges a field that is selected twice into one.
     */
    private val entityTypeSelections =
        listOf(
            CompiledField.Builder(
                "__typename",
                StringScalar.stringScalar.notNull(),
            )
                .build(),
            CompiledFragment.Builder(
                "BusinessEntity",
                listOf("BusinessEntity"),
            )
                .selections(BusinessEntitySelections.selections)
                .build(),
            CompiledField.Builder(
                "uuid",
                UuidScalar.type.notNull(),
            )
                .build(),
        )

    /**
     * Unlike the selector, defaultBusinessEntity has no notNull wrapper, so a null value is a
     * valid response that callers must handle.
     */
    val rootSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                "businessEntitySelector",
                BusinessEntitySelectorType2.businessEntitySelectorType.notNull(),
            )
                .arguments(
                    listOf(
                        CompiledArgument.Builder(
                            QueryDefinitions.limit,
                        )
                            .value(500)
                            .build(),
                    ),
                )
                .selections(selectorTypeSelections)
                .build(),
            CompiledField.Builder(
                "defaultBusinessEntity",
                BusinessEntityType2.businessEntityType,
            )
                .selections(entityTypeSelections)
                .build(),
        )
}
