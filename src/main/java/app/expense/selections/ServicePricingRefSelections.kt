package app.expense.selections

import app.graphql.schema.UuidScalar
import app.graphql.t_2
import app.graphql.v_2
import app.graphql.z_2

object ServicePricingRefSelections {
    /**
     * Used for every CartItem in CartSelections; both fields are UUID scalars.
     */
    val selections: List<z_2> = listOf(
        t_2.a_2("uuid", v_2.b(UuidScalar.type)).c(),
        t_2.a_2("servicePricingUuid", v_2.b(UuidScalar.type)).c(),
    )
}
