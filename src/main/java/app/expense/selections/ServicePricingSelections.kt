package app.expense.selections

import app.graphql.schema.ServiceProductContentOperation
import app.graphql.schema.ServicePricingOperation
import app.graphql.schema.StringScalar
import app.graphql.schema.UuidScalar
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2

object ServicePricingSelections {
    private val pricingFields: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2("ServicePricing", listOf("ServicePricing"))
            .b(ServicePricingFeeSelections.selections).a(),
    )

    /**
     * planFields has no __typename or fragment. service and name here belong to each plan content,
     * not to the top-level fields of the same names.
     */
    private val planFields: List<z_2> = listOf(
        t_2.a_2("service", v_2.b(StringScalar.stringScalar)).c(),
        t_2.a_2("name", v_2.b(StringScalar.stringScalar)).c(),
    )

    /**
     * pricing reaches FeeSelections through ServicePricingFeeSelections, so this one list fixes
     * the whole pricing and fee shape.
     */
    val selections: List<z_2> = listOf(
        t_2.a_2("uuid", v_2.b(UuidScalar.type)).c(),
        t_2.a_2("service", v_2.b(StringScalar.stringScalar)).c(),
        t_2.a_2("name", v_2.b(StringScalar.stringScalar)).c(),
        t_2.a_2("description", v_2.b(StringScalar.stringScalar)).c(),
        t_2.a_2("pricing", v_2.b(ServicePricingOperation.operationType))
            .e(pricingFields).c(),
        t_2.a_2("planContents", v_2.a(v_2.b(ServiceProductContentOperation.operationType)))
            .e(planFields).c(),
    )
}
