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

object PlaidLinkTokenSelections {

    /**
     * __typename is selected so the result's type is known. The token fields apply only to
     * PlaidTokenResponse.
     */
    private val fragmentSelections = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2(
            "PlaidTokenResponse",
            listOf("PlaidTokenResponse")
        ).b(PlaidTokenResponseSelections.selections).a(),
    )

    /**
     * Takes one argument, defined by QueryDefinitions.androidPackageName and paired with the name
     * "androidPackageName".
     */
    val selections: List<z_2> = listOf(
        t_2.a_2(
            "plaidLinkToken",
            v_2.b(PlaidTokenResponseType.type),
        ).b(
            listOf(
                p_2.a_2(QueryDefinitions.androidPackageName).b(
                    B_2("androidPackageName")
                ).a(),
            )
        ).e(fragmentSelections).c(),
    )
}
