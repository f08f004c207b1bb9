/*
 * Describes one service pricing option: its identifier, billing intervals, price and an optional
 * list of fees, each fee read through a ServicePricingFee fragment built from FeeSelections.
 * ServicePricingSelections nests this list in its ServicePricing fragment.
 */
package app.expense.selections

import app.graphql.schema.FloatScalar
import app.graphql.schema.ServicePricingFeeOperation
import app.graphql.schema.StringScalar
import app.graphql.schema.UuidScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

object ServicePricingFeeSelections {
    private val feeFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder("ServicePricingFee", listOf("ServicePricingFee"))
            .selections(FeeSelections.selections).build(),
    )

    /**
     * The uuid field is aliased, so its value appears under servicePricingUuid in the response;
     * fees is notNull().list(), so the list may be null but no entry in it may be.
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("uuid", UuidScalar.type.notNull())
            .alias("servicePricingUuid").build(),
        CompiledField.Builder("interval", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("contractInterval", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("price", FloatScalar.floatScalar.notNull()).build(),
        CompiledField.Builder("fees", ServicePricingFeeOperation.operationType.notNull().list())
            .selections(feeFields).build(),
    )
}
