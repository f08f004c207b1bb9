/*
 * Compiled selection tree for a query that returns the checkout FAQ list, with each item read
 * through __typename plus a CheckoutFAQ fragment built from the shared FAQ selections.
 */
package app.graphql.queries

import app.expense.selections.FaqSelections
import app.graphql.schema.CheckoutFaqType
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

internal object CheckoutFaqsQuery {
    private val typeSelections =
        listOf(
            CompiledField.Builder(
                "__typename",
                StringScalar.stringScalar.notNull(),
            )
                .build(),
            CompiledFragment.Builder(
                "CheckoutFAQ",
                listOf("CheckoutFAQ"),
            )
                .selections(FaqSelections.selections)
                .build(),
        )

    /**
     * The type reads from the inside out: non-null items, in a list, which is itself non-null.
     * Neither the list nor any entry may be null, though an empty list is still valid.
     */
    val rootSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                "checkoutFAQs",
                CheckoutFaqType.type.notNull().list().notNull(),
            )
                .selections(typeSelections)
                .build(),
        )
}
