package app.graphql.queries

import app.expense.selections.StatusSelections
import app.graphql.schema.MutationType
import app.graphql.schema.StatusResponseType
import app.graphql.schema.StringScalar
import app.graphql.B_2
import app.graphql.p_2
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2

/**
 * Deregisters the device named by the "deviceId" variable and takes no other input. The
 * StatusResponse fields come from StatusSelections.
 */
object DeregisterDeviceMutation {
    private val statusResponseTypes: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2(
            "StatusResponse",
            listOf(
                "StatusResponse",
            ),
        ).b(
            StatusSelections.selections,
        ).a(),
    )
    val selections: List<z_2> = listOf(
        t_2.a_2(
            "deregisterDevice",
            v_2.b(StatusResponseType.type),
        ).b(
            listOf(
                p_2.a_2(MutationType.deviceIdField).b(B_2("deviceId")).a(),
            )
        ).e(
            statusResponseTypes,
        ).c(),
    )
}
