package app.graphql.queries

import app.expense.selections.CounterpartySelections
import app.graphql.schema.MutationType
import app.graphql.schema.StringScalar
import app.graphql.schema.SubmitPlaidTokenResponseType

internal object SubmitPlaidLinkTokenMutation {
    /**
     * Same response shape as SubmitPlaidRelinkTokenMutation; a change to CounterpartySelections
     * affects both.
     */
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
     * The map keys are the input object's field names and must match the schema. Each key is
     * paired with the same name, so renaming one side means renaming the other. Unlike the relink
     * mutation, it has no counterpartyId.
     */
    val rootSelections: List<n3.z_2> =
        listOf(
            n3.t_2.a_2(
                "submitPlaidLinkToken",
                n3.v_2.b(SubmitPlaidTokenResponseType.type),
            )
                .b(
                    listOf(
                        n3.p_2.a_2(
                            MutationType.inputField4,
                        )
                            .b(
                                mapOf(
                                    "token" to app.graphql.B_2("token"),
                                    "businessEntityUuid" to app.graphql.B_2("businessEntityUuid"),
                                    "unitAccountId" to app.graphql.B_2("unitAccountId"),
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
