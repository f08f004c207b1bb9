package app.graphql.operations

import app.graphql.adapters.PlaidLinkTokenFieldAdapter
import app.graphql.adapters.PlaidLinkVariablesAdapter2
import app.zen.PlaidTokenResponse
import app.graphql.queries.PlaidLinkTokenSelections
import app.graphql.schema.QueryDefinitions
import java.io.IOException
import app.graphql.C_2
import app.graphql.Y_2
import app.graphql.a_2
import app.graphql.b0_2
import app.graphql.b_2
import app.graphql.t_2
import r3.d_2

/**
 * androidPackageName defaults to Y_2.a_2, so the query can be built without it; the document
 * declares the variable as nullable String.
 */
data class PlaidLinkTokenQuery(
  val androidPackageName: Y_2<String> = Y_2.a_2,
) : b0_2<PlaidLinkTokenQuery.Data> {
  // Response adapter for the result data
  override fun a(): a_2<Data> = b_2.d(
      PlaidLinkTokenFieldAdapter
  )

  // Operation id
  override fun b(): String = "79fbd0b8a11106f10f6d18e33b35fb9349d8ef3ca20e00dd62ca4155b9b92a2d"

  // Operation document
  override fun c(): String = QUERY_DOCUMENT

  // Writes the operation variables
  @Throws(IOException::class)
  override fun d(
    writer: d_2,
    customScalarAdapters: C_2,
    withDefaultValues: Boolean,
  ) {
    PlaidLinkVariablesAdapter2.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  // Root field with its selections
  override fun e(): t_2 =
    t_2.a_2("data", QueryDefinitions.getOperationType())
      .e(PlaidLinkTokenSelections.getSelections())
        .c()

  // Operation name
  override fun f(): String = "PlaidLinkToken"

  data class Data(
    val plaidLinkToken: PlaidLinkToken,
  ) : b0_2.a_2

  /**
   * __typename is selected next to the ZenPlaidTokenResponse spread; the fragment's token field is
   * held in zenPlaidTokenResponse.
   */
  data class PlaidLinkToken(
    val __typename: String,
    val zenPlaidTokenResponse: PlaidTokenResponse,
  )

  companion object {
    /**
     * The backslash stops Kotlin interpolation, so the server receives the literal
     * $androidPackageName, which must match the key the variables writer emits.
     */
    val QUERY_DOCUMENT: String
      get() = "query PlaidLinkToken(\$androidPackageName: String) { plaidLinkToken(androidPackageName: \$androidPackageName) { __typename ...ZenPlaidTokenResponse } }  fragment ZenPlaidTokenResponse on PlaidTokenResponse { token }"
  }
}
