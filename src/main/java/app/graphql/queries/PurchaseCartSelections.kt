package app.graphql.queries

import app.expense.selections.ConvertCartSelections
import app.graphql.schema.MutationType
import app.graphql.schema.PurchaseCartResponseOperation
import app.graphql.schema.StringScalar
import app.graphql.B_2
import app.graphql.p_2
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2

object PurchaseCartSelections {

    /**
     * The cart result reuses ConvertCartSelections, applied only when __typename is
     * PurchaseCartResponse.
     */
    private val fragmentSelections = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2(
            "PurchaseCartResponse",
            listOf("PurchaseCartResponse")
        )
            .b(ConvertCartSelections.selections).a(),
    )

    /**
     * The argument here comes from MutationType.purchaseCartInput rather than QueryDefinitions,
     * and is paired with the name "input".
     */
    val selections: List<z_2> = listOf(
        t_2.a_2(
            "purchaseCart",
            v_2.b(PurchaseCartResponseOperation.operationType),
        )
            .b(
                listOf(
                    p_2.a_2(MutationType.purchaseCartInput).b(B_2("input")).a(),
                )
            )
            .e(fragmentSelections)
            .c(),
    )
}
