/*
 * Selects a uuid and a servicePricingUuid, both non-null; CartSelections reads them for each cart
 * item through its CartItem fragment.
 */
package app.expense.selections

import app.graphql.schema.UuidScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

object ServicePricingRefSelections {
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("uuid", UuidScalar.type.notNull()).build(),
        CompiledField.Builder("servicePricingUuid", UuidScalar.type.notNull()).build(),
    )
}
