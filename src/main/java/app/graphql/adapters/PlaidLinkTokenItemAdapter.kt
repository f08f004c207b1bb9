package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonReader
import app.zen.PlaidTokenAdapter
import app.graphql.C_2
import app.graphql.a_2
import app.graphql.b_2
import app.graphql.f_2
import app.graphql.operations.PlaidLinkTokenQuery
import r3.d_2

public object PlaidLinkTokenItemAdapter :
    a_2<PlaidLinkTokenQuery.PlaidLinkToken> {
  private val RESPONSE_NAMES: List<String> = listOf<String>(
    "__typename"
  )

  /**
   * __typename is read first, then PlaidTokenAdapter reads the token response fields from the same
   * reader.
   */
  override fun b(reader: JsonReader, customScalarAdapters: C_2):
      PlaidLinkTokenQuery.PlaidLinkToken {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = b_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // This must stay after the __typename loop and before PlaidTokenAdapter reads.
    reader.u()
    val plaidTokenResponse = PlaidTokenAdapter.b(reader, customScalarAdapters)

    // A missing __typename is handed to f_2.a by name.
    return PlaidLinkTokenQuery.PlaidLinkToken(
      typename ?: f_2.a(reader, "__typename"),
      plaidTokenResponse
    )
  }

  override fun a(
    writer: d_2,
    customScalarAdapters: C_2,
    `value`: PlaidLinkTokenQuery.PlaidLinkToken,
  ) {
    writer.x("__typename")
    b_2.a.a(writer, customScalarAdapters, value.typename)

    PlaidTokenAdapter.a(writer, customScalarAdapters, value.plaidTokenResponse)
  }
}
