package app.graphql.queries

import app.expense.selections.OrderSubmissionResultSelections
import app.graphql.schema.OrderSubmissionResponseType
import app.graphql.schema.QueryDefinitions
import app.graphql.schema.StringScalar
import app.graphql.B_2
import app.graphql.p_2
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2

/**
 * Selections for the orderSubmissionStatus field. The shared fragment list below fills in what is
 * read from its result.
 */
object OrderSubmissionStatusSelections {

    /**
     * __typename is selected beside the fragment so the client can tell which response type came
     * back. One fragment covers both the success type and the other response type.
     */
    private val fragmentSelections = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2(
            "OrderSubmissionResponse",
            listOf(
                "OrderSubmissionSuccessResponse",
                "OrderSubmissionOtherResponse",
            )
        ).b(OrderSubmissionResultSelections.selections).a(),
    )

    val selections: List<z_2> = listOf(
        t_2.a_2(
            "orderSubmissionStatus",
            v_2.b(OrderSubmissionResponseType.orderSubmissionResponseType),
        ).b(
            listOf(
                p_2.a_2(QueryDefinitions.orderUuid).b(B_2("orderUuid")).a(),
            )
        )
            .e(fragmentSelections)
            .c(),
    )
}
