package app.graphql.queries

import app.expense.selections.CounterpartySelections
import app.graphql.schema.MutationType
import app.graphql.schema.StringScalar
import app.graphql.schema.SubmitPlaidTokenResponseType

/**
 * Shares SubmitPlaidTokenResponseType and CounterpartySelections with
 * SubmitPlaidLinkTokenMutation.
 */
internal object SubmitPlaidRelinkTokenMutation {
    private val typeSelections =
        listOf(
            n3.t_2.a_2(
                "__typename",
                n3.v_2.b(StringScalar.type),
            )
                .c(),
            n3.u_2.a_2(
                "SubmitPlaidTokenResponse",
                listOf("SubmitPlaidTokenResponse"),
            )
                .b(CounterpartySelections.selections)
                .a(),
        )

    /**
     * Input keys are the same as for the link mutation plus counterpartyId. Each key must match a
     * schema input field name.
     */
    val rootSelections: List<n3.z_2> =
        listOf(
            n3.t_2.a_2(
                "submitPlaidRelinkToken",
                n3.v_2.b(SubmitPlaidTokenResponseType.type),
            )
                .b(
                    listOf(
                        n3.p_2.a_2(
                            MutationType.inputField5,
                        )
                            .b(
                                mapOf(
                                    "token" to app.graphql.B_2("token"),
                                    "businessEntityUuid" to app.graphql.B_2("businessEntityUuid"),
                                    "unitAccountId" to app.graphql.B_2("unitAccountId"),
                                    "counterpartyId" to app.graphql.B_2("counterpartyId"),
                                    "institution" to app.graphql.B_2("institution"),
                                    "accounts" to app.graphql.B_2("accounts"),
                                ),
                            )
                            .a(),
                    ),
                )
                .e(typeSelections)
                .c(),
        )
}
