package app.graphql.queries

import app.expense.selections.StatusSelections
import app.graphql.schema.MutationType
import app.graphql.schema.StatusResponseType
import app.graphql.schema.StringScalar

internal object RegisterDeviceMutation {
    /**
     * The type name strings must match the schema exactly. __typename is selected next to the
     * fragment so the concrete type can be told apart.
     */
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
     * The one argument comes from MutationType.deviceField and is paired with the name request.
     */
    val rootSelections: List<n3.z_2> =
        listOf(
            n3.t_2.a_2(
                "registerDevice",
                n3.v_2.b(StatusResponseType.type),
            )
                .b(
                    listOf(
                        n3.p_2.a_2(
                            MutationType.deviceField,
                        )
                            .b(app.graphql.B_2("request"))
                            .a(),
                    ),
                )
                .e(typeSelections)
                .c(),
        )
}
