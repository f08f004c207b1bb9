/*
 * Describes the SubmitPlaidRelinkToken GraphQL mutation. The six constructor values are sent as
 * separate variables, and the document gathers them into one input object for
 * submitPlaidRelinkToken. Apollo writes them through PlaidLinkVariablesAdapter, and
 * SubmitPlaidRelinkTokenAdapter parses the reply into Data. Data holds the typename and a
 * SubmitPlaidTokenResponse fragment carrying counterpartyId.
 */
package app.graphql.operations

import app.graphql.adapters.PlaidLinkVariablesAdapter
import app.graphql.adapters.SubmitPlaidRelinkTokenAdapter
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

data class SubmitPlaidRelinkTokenMutation(
    val businessEntityUuid: String,
    val unitAccountId: String,
    val token: String,
    val counterpartyId: String,
    val institution: Optional<InstitutionInput?>,
    val accounts: List<AccountInput>
) : Mutation<SubmitPlaidRelinkTokenMutation.Data> {

    override fun adapter(): Adapter<Data> = SubmitPlaidRelinkTokenAdapter.obj()

    override fun id(): String = "2e445328717679964c47d80187f7eb20ef3733009a8953cb40372d264922610e"

    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) = PlaidLinkVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)

    override fun name() = "SubmitPlaidRelinkToken"

    companion object SubmitPlaidRelinkTokenDocument {
        /**
         * The variables are declared at the top level and then placed into an inline input object,
         * so the server receives a single input argument. $businessEntityUuid is typed UUID in the
         * document, even though it is held here as a String.
         */
        val document = "mutation SubmitPlaidRelinkToken(\$businessEntityUuid: UUID!, \$unitAccountId: String!, \$token: String!, \$counterpartyId: String!, \$institution: InstitutionInput, \$accounts: [AccountInput!]!) { submitPlaidRelinkToken(input: { businessEntityUuid: \$businessEntityUuid unitAccountId: \$unitAccountId token: \$token counterpartyId: \$counterpartyId institution: \$institution accounts: \$accounts } ) { __typename ...ZenSubmitPlaidTokenResponse } }  fragment ZenSubmitPlaidTokenResponse on SubmitPlaidTokenResponse { counterpartyId }"
    }

    override fun document(): String = SubmitPlaidRelinkTokenDocument.document

    override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.mutationType)
        .selections(app.graphql.queries.SubmitPlaidRelinkTokenMutation.rootSelections)
        .build()
    data class Data(
        val submitPlaidRelinkToken: SubmitPlaidRelinkToken
    ): Mutation.Data
    
    data class SubmitPlaidRelinkToken(
        val __typename: String,
        val zenSubmitPlaidTokenResponse: SubmitPlaidTokenResponse
    )

}
