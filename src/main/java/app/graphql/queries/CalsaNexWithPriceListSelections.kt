/*
 * Builds the selections for a request that reads two root fields together: calsaNex, whose result
 * is narrowed to product items by a CalsaNex fragment, and priceList, narrowed to price-list
 * fields by a PriceList fragment. Each root field lists __typename ahead of an inline fragment, so
 * the fragment's fields are read only when the returned type name matches. The operation must
 * declare variables named "input" and "priceListUuid", because the arguments refer to them by
 * those names.
 */
package app.graphql.queries

import app.expense.selections.PriceListSelections
import app.expense.selections.ProductItemsSelections
import app.graphql.schema.PriceListType
import app.graphql.schema.CalsaNexSchema
import app.graphql.schema.QueryDefinitions
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

object CalsaNexWithPriceListSelections {

    /**
     * This matches the fragment list in CalsaNexSelections, so both requests read product
     * items the same way.
     */
    private val calsaNexFragmentSelections = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder(
            "CalsaNex",
            listOf("CalsaNex")
        ).selections(ProductItemsSelections.selections).build(),
    )

    /**
     * This has the same shape as the calsaNex fragment list: __typename first, then fields from
     * PriceListSelections that apply only when the type is PriceList. The priceList field has no
     * notNull wrapper, so it may come back null, while calsaNex may not.
     */
    private val priceListFragmentSelections = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder(
            "PriceList",
            listOf("PriceList")
        ).selections(PriceListSelections.selections).build(),
    )

    /**
     * Two root fields sit in one list. calsaNex takes the same "input" argument as
     * CalsaNexSelections. priceList pairs its uuid argument with the distinct name
     * "priceListUuid".
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "calsaNex",
            CalsaNexSchema.schema.notNull(),
        )
            .arguments(
                listOf(
                    CompiledArgument.Builder(QueryDefinitions.input2).value(CompiledVariable("input")).build(),
                )
            )
            .selections(calsaNexFragmentSelections)
            .build(),
        CompiledField.Builder(
            "priceList",
            PriceListType.type,
        )
            .arguments(
                listOf(
                    CompiledArgument.Builder(QueryDefinitions.uuid).value(CompiledVariable("priceListUuid")).build(),
                )
            )
            .selections(priceListFragmentSelections)
            .build(),
    )
}
