/*
 * Describes one GraphQL mutation that submits a link token for a business entity and account, and
 * reads back a counterparty id. The constructor properties are the operation's variables:
 * serializeVariables passes the whole instance to LinkAccountVariablesAdapter, document() gives
 * the text they bind to, and adapter() parses the response into Data. rootField pairs the mutation
 * root type with rootSelections, which must match the selection written in document.
 */
package app.graphql.operations

import app.graphql.adapters.LinkAccountVariablesAdapter
import app.graphql.adapters.SubmitPlaidLinkTokenDataAdapter
import app.zen.SubmitPlaidTokenResponse
import java.io.IOException
import app.graphql.schema.AccountInput
import app.graphql.schema.InstitutionInput
import app.graphql.schema.MutationType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/**
 * With Apollo's Optional, Absent leaves institution out of the variables, while Present(null)
 * sends an explicit null. accounts may be empty but holds no nulls, matching [AccountInput!]!.
 */
data class SubmitPlaidLinkTokenMutation(
    val businessEntityUuid: String,
    val unitAccountId: String,
    val token: String,
    val institution: Optional<InstitutionInput?>,
    val accounts: List<AccountInput>
) : Mutation<SubmitPlaidLinkTokenMutation.Data> {

    override fun adapter(): Adapter<Data> = SubmitPlaidLinkTokenDataAdapter.obj()

    /**
     * This id stands for the document text, so it must change whenever document changes.
     */
    override fun id(): String = "d47314dbefc9efc2f13fe1917842049b63c0fd0beac778b80c8ede8821270a3d"

    /**
     * withDefaultValues is passed through unchanged, so the adapter decides how default values are
     * written.
     */
    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) = LinkAccountVariablesAdapter.write(writer, this, customScalarAdapters, withDefaultValues)

    /**
     * This must equal the operation name inside document, SubmitPlaidLinkToken.
     */
    override fun name() = "SubmitPlaidLinkToken"

    companion object SubmitPlaidLinkTokenDocument {
        /**
         * businessEntityUuid is a plain String here but the document declares it as UUID!, so it
         * must hold a UUID-formatted value. $institution is the only optional variable, and
         * $accounts is a required list.
         */
        val document = "mutation SubmitPlaidLinkToken(\$businessEntityUuid: UUID!, \$unitAccountId: String!, \$token: String!, \$institution: InstitutionInput, \$accounts: [AccountInput!]!) { submitPlaidLinkToken(input: { businessEntityUuid: \$businessEntityUuid unitAccountId: \$unitAccountId token: \$token institution: \$institution accounts: \$accounts } ) { __typename ...ZenSubmitPlaidTokenResponse } }  fragment ZenSubmitPlaidTokenResponse on SubmitPlaidTokenResponse { counterpartyId }"
    }

    override fun document(): String = SubmitPlaidLinkTokenDocument.document

    override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.mutationType)
        .selections(app.graphql.queries.SubmitPlaidLinkTokenMutation.rootSelections)
        .build()
    /**
     * submitPlaidLinkToken is non-null, so a null result for that field cannot be parsed into
     * Data.
     */
    data class Data(
        val submitPlaidLinkToken: SubmitPlaidLinkToken
    ): Mutation.Data
    
    /**
     * The response carries only counterpartyId, through the ZenSubmitPlaidTokenResponse fragment.
     */
    data class SubmitPlaidLinkToken(
        val __typename: String,
        val zenSubmitPlaidTokenResponse: SubmitPlaidTokenResponse
    )

}
