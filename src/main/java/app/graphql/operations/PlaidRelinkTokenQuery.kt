/*
 * Describes a query that fetches a relink token for one business entity, account and counterparty,
 * with an optional Android package name. serializeVariables passes all four values to
 * CompanyVariablesWriter. The reply is decoded by PlaidRelinkTokenDataAdapter into Data, which
 * wraps the same PlaidTokenResponse fragment type used by PlaidLinkTokenQuery.
 */
package app.graphql.operations

import app.graphql.adapters.CompanyVariablesWriter
import app.graphql.adapters.PlaidRelinkTokenDataAdapter
import app.zen.PlaidTokenResponse
import app.graphql.queries.PlaidRelinkTokenSelections
import app.graphql.schema.QueryDefinitions
import java.io.IOException
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/**
 * androidPackageName has no default here, so callers must pass Optional.Absent explicitly to leave
 * it out. businessEntityUuid is a String in Kotlin, but the document declares it as the UUID!
 * scalar.
 */
data class PlaidRelinkTokenQuery(
  val androidPackageName: Optional<String?>,
  val businessEntityUuid: String,
  val unitAccountId: String,
  val counterpartyId: String,
) : Query<PlaidRelinkTokenQuery.Data> {
  // Response adapter for the result data
  override fun adapter(): Adapter<Data> = PlaidRelinkTokenDataAdapter.obj()

  // Operation id
  override fun id(): String = "616e1f7c4b52bea9bc68ff3b930bc091b6740f93c9076a4dff8f3e088f90ec98"

  // Operation document
  override fun document(): String = QUERY_DOCUMENT

  // Writes the operation variables
  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // withDefaultValues is passed through unchanged, so CompanyVariablesWriter decides how an
    // Absent androidPackageName is written.
    CompanyVariablesWriter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  // Root field with its selections
  override fun rootField(): CompiledField =
    CompiledField.Builder("data", QueryDefinitions.operationType)
      .selections(PlaidRelinkTokenSelections.selections)
        .build()

  // Operation name
  override fun name(): String = "PlaidRelinkToken"

  /**
   * plaidRelinkToken is non-nullable, so the response adapter must always produce a value for it.
   */
  data class Data(
    val plaidRelinkToken: PlaidRelinkToken,
  ) : Query.Data

  /**
   * __typename is selected next to the fragment spread, and the token is read through
   * zenPlaidTokenResponse.
   */
  data class PlaidRelinkToken(
    val __typename: String,
    val zenPlaidTokenResponse: PlaidTokenResponse,
  )

  companion object {
    /**
     * The four variables are assembled into an inline input object in the document, not passed as
     * one input variable. The three non-null ones (UUID!, String!, String!) must always be sent.
     * The fragment text matches PlaidLinkTokenQuery's, so changing one without the other makes the
     * two queries select different fields.
     */
    val QUERY_DOCUMENT: String
      get() = "query PlaidRelinkToken(\$androidPackageName: String, \$businessEntityUuid: UUID!, \$unitAccountId: String!, \$counterpartyId: String!) { plaidRelinkToken(input: { androidPackageName: \$androidPackageName businessEntityUuid: \$businessEntityUuid unitAccountId: \$unitAccountId counterpartyId: \$counterpartyId } ) { __typename ...ZenPlaidTokenResponse } }  fragment ZenPlaidTokenResponse on PlaidTokenResponse { token }"
  }
}
