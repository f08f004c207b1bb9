/*
 * Describes a price list: its uuid, name and products. Each product is read through __typename
 * plus the ServiceProduct fragment, whose fields come from ServicePricingSelections.
 */
package app.expense.selections

import app.graphql.schema.ServiceProductOperation
import app.graphql.schema.StringScalar
import app.graphql.schema.UuidScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

// Compiled selections of the ZenPriceList fragment.
object PriceListSelections {
    /**
     * Product fields are taken from ServicePricingSelections, so a change there alters every
     * product in every price list.
     */
    private val productFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder("ServiceProduct", listOf("ServiceProduct"))
            .selections(ServicePricingSelections.selections).build(),
    )

    /**
     * products is a nullable list of non-null items: the list may be null, but none of its entries
     * may be.
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("uuid", UuidScalar.type.notNull()).build(),
        CompiledField.Builder("name", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("products", ServiceProductOperation.operationType.notNull().list())
            .selections(productFields).build(),
    )
}
