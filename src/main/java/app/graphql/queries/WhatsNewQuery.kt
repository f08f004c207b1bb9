package app.graphql.queries

import app.expense.selections.WhatsNewFields
import app.graphql.schema.StringScalar
import app.graphql.schema.WhatsNewType

internal object WhatsNewQuery {
    private val typeSelections =
        listOf(
            n3.t_2.a_2(
                "__typename",
                n3.v_2.b(StringScalar.type),
            )
                .c(),
            n3.u_2.a_2(
                "WhatsNew",
                listOf("WhatsNew"),
            )
                .b(WhatsNewFields.fields)
                .a(),
        )

    /**
     * Takes no arguments, so the request is the same every time.
     */
    val rootSelections: List<n3.z_2> =
        listOf(
            n3.t_2.a_2(
                "whatsNew",
                n3.v_2.b(WhatsNewType.type),
            )
                .e(typeSelections)
                .c(),
        )
}
