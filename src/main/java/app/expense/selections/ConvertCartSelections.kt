package app.expense.selections

import app.graphql.schema.ConvertCartResponseType
import app.graphql.schema.StringScalar
import app.graphql.schema.UuidScalar
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2

object ConvertCartSelections {
    /**
     * The order object repeats __typename before its fragment, so the response carries the type
     * the fragment is matched against.
     */
    private val orderFields: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2("ConvertCartResponse", listOf("ConvertCartResponse"))
            .b(OrderMessageSelections.selections).a(),
    )

    val selections: List<z_2> = listOf(
        t_2.a_2("accountUuid", v_2.b(UuidScalar.type)).c(),
        t_2.a_2("order", v_2.b(ConvertCartResponseType.type))
            .e(orderFields).c(),
    )
}
