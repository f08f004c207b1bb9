package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonReader
import app.graphql.C_2
import app.graphql.a_2
import app.graphql.b_2
import app.graphql.f_2
import app.graphql.operations.PlaidLinkTokenQuery
import r3.d_2

public object PlaidLinkTokenFieldAdapter : a_2<PlaidLinkTokenQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf<String>(
    "plaidLinkToken"
  )

  /**
   * plaidLinkToken is the only field read, and the loop ends on any other name.
   */
  override fun b(reader: JsonReader, customScalarAdapters: C_2):
      PlaidLinkTokenQuery.Data {
    var plaidLinkToken: PlaidLinkTokenQuery.PlaidLinkToken? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> plaidLinkToken = b_2.c(PlaidLinkTokenItemAdapter,
            true).b(reader, customScalarAdapters)
        else -> break
      }
    }

    // An absent plaidLinkToken is passed to f_2.a by name instead of being stored as null.
    return PlaidLinkTokenQuery.Data(
      plaidLinkToken = plaidLinkToken ?: f_2.a(reader, "plaidLinkToken")
    )
  }

  override fun a(
    writer: d_2,
    customScalarAdapters: C_2,
    `value`: PlaidLinkTokenQuery.Data,
  ) {
    writer.x("plaidLinkToken")
    b_2.c(PlaidLinkTokenItemAdapter, true).a(writer, customScalarAdapters,
        value.plaidLinkToken)
  }
}
