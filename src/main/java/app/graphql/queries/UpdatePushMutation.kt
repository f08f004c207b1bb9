package app.graphql.queries

import app.expense.selections.StatusSelections
import app.graphql.schema.MutationType
import app.graphql.schema.StatusResponseType
import app.graphql.schema.StringScalar

internal object UpdatePushMutation {
    private val typeSelections =
        listOf(
            n3.t_2.a_2(
                "__typename",
                n3.v_2.b(StringScalar.type),
            )
                .c(),
            n3.u_2.a_2(
                "StatusResponse",
                listOf("StatusResponse"),
            )
                .b(StatusSelections.selections)
                .a(),
        )

    /**
     * Takes two arguments, state and uuid, each paired with its own name. The response shape is
     * shared with RegisterDeviceMutation.
     */
    val rootSelections: List<n3.z_2> =
        listOf(
            n3.t_2.a_2(
                "updatePush",
                n3.v_2.b(StatusResponseType.type),
            )
                .b(
                    listOf(
                        n3.p_2.a_2(
                            MutationType.stateField,
                        )
                            .b(app.graphql.B_2("state"))
                            .a(),
                        n3.p_2.a_2(
                            MutationType.uuidField,
                        )
                            .b(app.graphql.B_2("uuid"))
                            .a(),
                    ),
                )
                .e(typeSelections)
                .c(),
        )
}
