/*
 * Describes a query that fetches a link token for an optional Android package name. Apollo calls
 * serializeVariables to write androidPackageName, sends the document or its id, and decodes the
 * reply with PlaidLinkTokenFieldAdapter into Data. rootField hands Apollo the selections from
 * PlaidLinkTokenSelections.
 */
package app.graphql.operations

import app.graphql.adapters.PlaidLinkTokenFieldAdapter
import app.graphql.adapters.PlaidLinkVariablesAdapter2
import app.zen.PlaidTokenResponse
import app.graphql.queries.PlaidLinkTokenSelections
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
 * androidPackageName defaults to Optional.Absent, so the query can be built without it; the document
 * declares the variable as nullable String.
 */
data class PlaidLinkTokenQuery(
  val androidPackageName: Optional<String?> = Optional.Absent,
) : Query<PlaidLinkTokenQuery.Data> {
  // Response adapter for the result data
  override fun adapter(): Adapter<Data> = PlaidLinkTokenFieldAdapter.obj()

  // Operation id
  override fun id(): String = "79fbd0b8a11106f10f6d18e33b35fb9349d8ef3ca20e00dd62ca4155b9b92a2d"

  // Operation document
  override fun document(): String = QUERY_DOCUMENT

  // Writes the operation variables
  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // withDefaultValues is passed through unchanged, so PlaidLinkVariablesAdapter2 decides how an
    // Absent androidPackageName is written.
    PlaidLinkVariablesAdapter2.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  // Root field with its selections
  override fun rootField(): CompiledField =
    CompiledField.Builder("data", QueryDefinitions.operationType)
      .selections(PlaidLinkTokenSelections.selections)
        .build()

  // Operation name
  override fun name(): String = "PlaidLinkToken"

  /**
   * plaidLinkToken is non-nullable, so the response adapter must always produce a value for it.
   */
  data class Data(
    val plaidLinkToken: PlaidLinkToken,
  ) : Query.Data

  /**
   * __typename is selected next to the fragment spread in the document, and the token itself is
   * read through zenPlaidTokenResponse.
   */
  data class PlaidLinkToken(
    val __typename: String,
    val zenPlaidTokenResponse: PlaidTokenResponse,
  )

  companion object {
    /**
     * The \$ escapes stop Kotlin string templating, so the server receives a literal
     * $androidPackageName. ZenPlaidTokenResponse must be defined in this same string for the
     * spread to resolve.
     */
    val QUERY_DOCUMENT: String
      get() = "query PlaidLinkToken(\$androidPackageName: String) { plaidLinkToken(androidPackageName: \$androidPackageName) { __typename ...ZenPlaidTokenResponse } }  fragment ZenPlaidTokenResponse on PlaidTokenResponse { token }"
  }
}
