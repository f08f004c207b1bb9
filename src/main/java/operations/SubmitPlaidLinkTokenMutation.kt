package operations

import app.graphql.adapters.LinkAccountVariablesAdapter
import app.graphql.adapters.SubmitPlaidLinkTokenDataAdapter
import app.zen.SubmitPlaidTokenResponse
import java.io.IOException
import app.graphql.d
import app.graphql.schema.AccountInput
import app.graphql.schema.InstitutionInput
import app.graphql.schema.MutationType
import selections.SubmitPlaidLinkTokenMutationSelections

data class SubmitPlaidLinkTokenMutation(
    val businessEntityUuid: String,
    val unitAccountId: String,
    val token: String,
    val institution: app.graphql.Y_2<InstitutionInput?>,
    val accounts: List<AccountInput?>
) : app.graphql.S_2<SubmitPlaidLinkTokenMutation.Data> {

    override fun a(): n3.a_2<Data> = SubmitPlaidLinkTokenDataAdapter.d()

    override fun b(): String = "d47314dbefc9efc2f13fe1917842049b63c0fd0beac778b80c8ede8821270a3d"

    @Throws(IOException::class)
    override fun d(writer: r3.d_2, customScalarAdapters: app.graphql.C_2, withDefaultValues: Boolean) = LinkAccountVariablesAdapter.write(writer, this, customScalarAdapters, withDefaultValues)

    /**
     * This must equal the operation name inside document, SubmitPlaidLinkToken.
     */
    override fun f() = "SubmitPlaidLinkToken"

    companion object SubmitPlaidLinkTokenDocument {
        /**
         * businessEntityUuid is a plain String here but the document declares it as UUID!, so it
         * must hold a UUID-formatted value. $institution is the only optional variable, and
         * $accounts is a required list.
         */
        val document = "mutation SubmitPlaidLinkToken(\$businessEntityUuid: UUID!, \$unitAccountId: String!, \$token: String!, \$institution: InstitutionInput, \$accounts: [AccountInput!]!) { submitPlaidLinkToken(input: { businessEntityUuid: \$businessEntityUuid unitAccountId: \$unitAccountId token: \$token institution: \$institution accounts: \$accounts } ) { __typename ...ZenSubmitPlaidTokenResponse } }  fragment ZenSubmitPlaidTokenResponse on SubmitPlaidTokenResponse { counterpartyId }"
    }

    override fun c(): String = SubmitPlaidLinkTokenDocument.document

    override fun e(): n3.t_2 = n3.t_2.a_2("data", MutationType.mutationType)
        .e(SubmitPlaidLinkTokenMutationSelections.rootSelections)
        .c()
    data class Data(
        val submitPlaidLinkToken: SubmitPlaidLinkToken
    ): app.graphql.S_2.a_2
    
    /**
     * The response carries only counterpartyId, through the ZenSubmitPlaidTokenResponse fragment.
     */
    data class SubmitPlaidLinkToken(
        val __typename: String,
        val zenSubmitPlaidTokenResponse: SubmitPlaidTokenResponse
    )

}
