/*
 * Describes a service plan: identifier, service, name and description, a required pricing object
 * and an optional list of plan contents. pricing is read through a ServicePricing fragment holding
 * ServicePricingFeeSelections, while plan contents are plain fields without a fragment.
 */
package app.expense.selections

import app.graphql.schema.ServiceProductContentOperation
import app.graphql.schema.ServicePricingOperation
import app.graphql.schema.StringScalar
import app.graphql.schema.UuidScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

object ServicePricingSelections {
    private val pricingFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder("ServicePricing", listOf("ServicePricing"))
            .selections(ServicePricingFeeSelections.selections).build(),
    )

    /**
     * Unlike pricingFields, this list has no __typename or fragment, so each plan content returns
     * only service and name directly.
     */
    private val planFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("service", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("name", StringScalar.stringScalar.notNull()).build(),
    )

    /**
     * The helper lists above are initialized first because selections reads them; planContents
     * uses notNull().list(), allowing a null list but not null entries.
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("uuid", UuidScalar.type.notNull()).build(),
        CompiledField.Builder("service", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("name", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("description", StringScalar.stringScalar.notNull()).build(),
        CompiledField.Builder("pricing", ServicePricingOperation.operationType.notNull())
            .selections(pricingFields).build(),
        CompiledField.Builder("planContents", ServiceProductContentOperation.operationType.notNull().list())
            .selections(planFields).build(),
    )
}
