package app.graphql.operations

import app.graphql.adapters.CompanyVariablesWriter
import app.graphql.adapters.PlaidRelinkTokenDataAdapter
import app.zen.PlaidTokenResponse
import app.graphql.queries.PlaidRelinkTokenSelections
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
 * businessEntityUuid is a plain String here but declared UUID! in the document, so it must hold a
 * value the server accepts as a UUID.
 */
data class PlaidRelinkTokenQuery(
  val androidPackageName: Y_2<String>,
  val businessEntityUuid: String,
  val unitAccountId: String,
  val counterpartyId: String,
) : b0_2<PlaidRelinkTokenQuery.Data> {
  // Response adapter for the result data
  override fun a(): a_2<Data> = b_2.d(
      PlaidRelinkTokenDataAdapter
  )

  // Operation id
  override fun b(): String = "616e1f7c4b52bea9bc68ff3b930bc091b6740f93c9076a4dff8f3e088f90ec98"

  // Operation document
  override fun c(): String = QUERY_DOCUMENT

  // Writes the operation variables
  @Throws(IOException::class)
  override fun d(
    writer: d_2,
    customScalarAdapters: C_2,
    withDefaultValues: Boolean,
  ) {
    // Keys written here must match the four $ names declared in QUERY_DOCUMENT, or the server
    // rejects the variables.
    CompanyVariablesWriter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  // Root field with its selections
  override fun e(): t_2 =
    t_2.a_2("data", QueryDefinitions.getOperationType())
      .e(PlaidRelinkTokenSelections.getSelections())
        .c()

  // Operation name
  override fun f(): String = "PlaidRelinkToken"

  data class Data(
    val plaidRelinkToken: PlaidRelinkToken,
  ) : b0_2.a_2

  data class PlaidRelinkToken(
    val __typename: String,
    val zenPlaidTokenResponse: PlaidTokenResponse,
  )

  companion object {
    /**
     * All four variables go into one input object literal; the UUID! and String! ones are
     * required, while androidPackageName may be left out.
     */
    val QUERY_DOCUMENT: String
      get() = "query PlaidRelinkToken(\$androidPackageName: String, \$businessEntityUuid: UUID!, \$unitAccountId: String!, \$counterpartyId: String!) { plaidRelinkToken(input: { androidPackageName: \$androidPackageName businessEntityUuid: \$businessEntityUuid unitAccountId: \$unitAccountId counterpartyId: \$counterpartyId } ) { __typename ...ZenPlaidTokenResponse } }  fragment ZenPlaidTokenResponse on PlaidTokenResponse { token }"
  }
}
