package app.graphql.queries

import app.expense.selections.AppVersionFields
import app.graphql.schema.StringScalar
import app.graphql.schema.SuggestedUpdateType

internal object SuggestedUpdateQuery {
    private val typeSelections =
        listOf(
            n3.t_2.a_2(
                "__typename",
                n3.v_2.b(StringScalar.type),
            )
                .c(),
            n3.u_2.a_2(
                "SuggestedUpdate",
                listOf("SuggestedUpdate"),
            )
                .b(AppVersionFields.fields)
                .a(),
        )

    /**
     * This takes no arguments, and the field type is given without the wrapping other root fields
     * use.
     */
    val rootSelections: List<n3.z_2> =
        listOf(
            n3.t_2.a_2(
                "suggestedUpdate",
                SuggestedUpdateType.type,
            )
                .e(typeSelections)
                .c(),
        )
}
