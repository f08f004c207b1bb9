package app.expense.selections

import app.graphql.schema.FloatScalar
import app.graphql.schema.ServicePricingFeeOperation
import app.graphql.schema.StringScalar
import app.graphql.schema.UuidScalar
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2

object ServicePricingFeeSelections {
    /**
     * Each fee's fields come from FeeSelections through the ServicePricingFee fragment.
     */
    private val feeFields: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2("ServicePricingFee", listOf("ServicePricingFee"))
            .b(FeeSelections.selections).a(),
    )

    /**
     * uuid carries the extra argument servicePricingUuid passed through .a, unlike the plain uuid
     * fields elsewhere.
     */
    val selections: List<z_2> = listOf(
        t_2.a_2("uuid", v_2.b(UuidScalar.type))
            .a("servicePricingUuid").c(),
        t_2.a_2("interval", v_2.b(StringScalar.stringScalar)).c(),
        t_2.a_2("contractInterval", v_2.b(StringScalar.stringScalar)).c(),
        t_2.a_2("price", v_2.b(FloatScalar.floatScalar)).c(),
        t_2.a_2("fees", v_2.a(v_2.b(ServicePricingFeeOperation.operationType)))
            .e(feeFields).c(),
    )
}
