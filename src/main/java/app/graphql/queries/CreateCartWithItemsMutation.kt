/*
 * Describes the response selection for the createCartWithItems mutation, which sends a single
 * input variable and reads back the resulting Cart through the shared CartSelections fields.
 */
package app.graphql.queries

import app.expense.selections.CartSelections
import app.graphql.schema.CartType
import app.graphql.schema.MutationType
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

object CreateCartWithItemsMutation {
    /**
     * __typename sits beside the Cart fragment so the runtime can match the returned type against
     * the fragment's single possible type.
     */
    private val cartTypes: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder(
            "Cart",
            listOf(
                "Cart",
            ),
        ).selections(
            CartSelections.selections,
        ).build(),
    )
    /**
     * The result is declared non-null, so a null cart from the server would null the whole
     * response data rather than just this field.
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "createCartWithItems",
            CartType.cartType.notNull(),
        ).arguments(
            listOf(
                CompiledArgument.Builder(MutationType.getInputField1()).value(CompiledVariable("input")).build(),
            )
        ).selections(
            cartTypes,
        ).build(),
    )
}
