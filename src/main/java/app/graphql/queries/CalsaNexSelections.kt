package app.graphql.queries

import app.expense.selections.ProductItemsSelections
import app.graphql.schema.CalsaNexSchema
import app.graphql.schema.QueryDefinitions
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

object CalsaNexSelections {

    /**
     * __typename is selected so the result's type is known. The product item fields apply only
     * when that type is CalsaNex.
     */
    private val calsaNexFragmentSelections = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder(
            "CalsaNex",
            listOf("CalsaNex")
        )
            .selections(ProductItemsSelections.selections)
            .build(),
    )

    /**
     * Takes one argument, defined by QueryDefinitions.input2 and paired with the name
     * "input". CalsaNexWithPriceListSelections uses the same argument.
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
            .selections(
                calsaNexFragmentSelections
            )
            .build()
    )
}
