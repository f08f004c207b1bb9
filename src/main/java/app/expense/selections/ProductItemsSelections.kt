/*
 * Selects a required list of required items, each read through a ProductItem fragment built from
 * ProductItemSelections with __typename before it.
 */
package app.expense.selections

import app.graphql.schema.ProductItemSchema
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

object ProductItemsSelections {
    /**
     * slug is requested outside the fragment, so it is in every item's result whatever the
     * fragment's type condition; declared before selections, which reads it.
     */
    private val itemFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder("ProductItem", listOf("ProductItem"))
            .selections(ProductItemSelections.selections).build(),
        CompiledField.Builder("slug", StringScalar.stringScalar.notNull()).build(),
    )

    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("items", ProductItemSchema.schema.notNull().list().notNull())
            .selections(itemFields).build(),
    )
}
