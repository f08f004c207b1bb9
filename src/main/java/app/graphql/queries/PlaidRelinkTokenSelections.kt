package app.graphql.queries

import app.expense.selections.PlaidTokenResponseSelections
import app.graphql.schema.PlaidTokenResponseType
import app.graphql.schema.QueryDefinitions
import app.graphql.schema.StringScalar
import app.graphql.B_2
import app.graphql.p_2
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2

object PlaidRelinkTokenSelections {

    /**
     * This is the same shape as the link-token fragment, so both queries read their result through
     * PlaidTokenResponseSelections.
     */
    private val fragmentSelections = listOf(
        t_2.a_2(
            "__typename",
            v_2.b(StringScalar.stringScalar),
        ).c(),
        u_2.a_2(
            "PlaidTokenResponse",
            listOf("PlaidTokenResponse")
        )
            .b(PlaidTokenResponseSelections.selections)
            .a(),
    )

    /**
     * Takes a single input argument built from four named entries, and each key is paired with a
     * B_2 of the same name. Compared with plaidLinkToken, this adds business entity, unit account
     * and counterparty values.
     */
    val selections: List<z_2> = listOf(
        t_2.a_2(
            "plaidRelinkToken",
            v_2.b(PlaidTokenResponseType.type),
        )
            .b(
                listOf(
                    p_2.a_2(QueryDefinitions.plaidRelinkTokenInput)
                        .b(
                            mapOf(
                                "androidPackageName" to B_2("androidPackageName"),
                                "businessEntityUuid" to B_2("businessEntityUuid"),
                                "unitAccountId" to B_2("unitAccountId"),
                                "counterpartyId" to B_2("counterpartyId"),
                            )
                        )
                        .a(),
                )
            )
            .e(fragmentSelections)
            .c()
    )
}
