package operations

import app.graphql.adapters.PlaidLinkVariablesAdapter
import app.graphql.adapters.SubmitPlaidRelinkTokenAdapter
import app.zen.SubmitPlaidTokenResponse
import java.io.IOException
import app.graphql.d
import app.graphql.schema.AccountInput
import app.graphql.schema.InstitutionInput
import app.graphql.schema.MutationType
import selections.SubmitPlaidRelinkTokenMutationSelections

data class SubmitPlaidRelinkTokenMutation(
    val businessEntityUuid: String,
    val unitAccountId: String,
    val token: String,
    val counterpartyId: String,
    val institution: app.graphql.Y_2<InstitutionInput?>,
    val accounts: List<AccountInput?>
) : app.graphql.S_2<SubmitPlaidRelinkTokenMutation.Data> {

    override fun a(): n3.a_2<Data> = SubmitPlaidRelinkTokenAdapter.d()

    override fun b(): String = "2e445328717679964c47d80187f7eb20ef3733009a8953cb40372d264922610e"

    @Throws(IOException::class)
    override fun d(writer: r3.d_2, customScalarAdapters: app.graphql.C_2, withDefaultValues: Boolean) = PlaidLinkVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)

    /**
     * This must equal the operation name inside document, SubmitPlaidRelinkToken.
     */
    override fun f() = "SubmitPlaidRelinkToken"

    companion object SubmitPlaidRelinkTokenDocument {
        /**
         * The inputs are those of SubmitPlaidLinkToken plus a required counterpartyId. The
         * mutation uses the same ZenSubmitPlaidTokenResponse fragment, so both mutations return
         * the same response shape. businessEntityUuid must be a UUID-formatted string to fit the
         * UUID! variable.
         */
        val document = "mutation SubmitPlaidRelinkToken(\$businessEntityUuid: UUID!, \$unitAccountId: String!, \$token: String!, \$counterpartyId: String!, \$institution: InstitutionInput, \$accounts: [AccountInput!]!) { submitPlaidRelinkToken(input: { businessEntityUuid: \$businessEntityUuid unitAccountId: \$unitAccountId token: \$token counterpartyId: \$counterpartyId institution: \$institution accounts: \$accounts } ) { __typename ...ZenSubmitPlaidTokenResponse } }  fragment ZenSubmitPlaidTokenResponse on SubmitPlaidTokenResponse { counterpartyId }"
    }

    override fun c(): String = SubmitPlaidRelinkTokenDocument.document

    override fun e(): n3.t_2 = n3.t_2.a_2("data", MutationType.mutationType)
        .e(SubmitPlaidRelinkTokenMutationSelections.rootSelections)
        .c()
    data class Data(
        val submitPlaidRelinkToken: SubmitPlaidRelinkToken
    ): app.graphql.S_2.a_2
    
    /**
     * This shares SubmitPlaidTokenResponse with the link mutation; only the name of the wrapping
     * field differs.
     */
    data class SubmitPlaidRelinkToken(
        val __typename: String,
        val zenSubmitPlaidTokenResponse: SubmitPlaidTokenResponse
    )

}
