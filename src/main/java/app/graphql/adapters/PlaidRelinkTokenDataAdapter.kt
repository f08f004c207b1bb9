package app.graphql.adapters

import app.graphql.ReaderErrors
import app.graphql.ResponseAdapter
import app.graphql.operations.PlaidRelinkTokenQuery
import com.apollographql.apollo.api.json.JsonReader
import app.graphql.C_2
import app.graphql.b_2
import r3.d_2

/**
 * Reads and writes the single plaidRelinkToken field of PlaidRelinkTokenQuery.Data.
 */
object PlaidRelinkTokenDataAdapter : ResponseAdapter<PlaidRelinkTokenQuery.Data> {
  private val RESPONSE_NAMES = listOf("plaidRelinkToken")

  override fun fromJson(reader: JsonReader, customScalarAdapters: C_2): PlaidRelinkTokenQuery.Data {
    var plaidRelinkToken: PlaidRelinkTokenQuery.PlaidRelinkToken? = null
    while (true) {
      // Index 0 is plaidRelinkToken; any other selectName result ends the loop, and a repeated
      // field overwrites the earlier value.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> plaidRelinkToken = b_2.c(RelinkTokenItemAdapter, true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An absent field goes to ReaderErrors.missingField before Data is built.
    if (plaidRelinkToken == null) ReaderErrors.missingField(reader, "plaidRelinkToken")
    return PlaidRelinkTokenQuery.Data(plaidRelinkToken)
  }

  override fun toJson(writer: d_2, customScalarAdapters: C_2, value: PlaidRelinkTokenQuery.Data) {
    writer.x("plaidRelinkToken")
    b_2.c(RelinkTokenItemAdapter, true).toJson(writer, customScalarAdapters, value.plaidRelinkToken)
  }
}
