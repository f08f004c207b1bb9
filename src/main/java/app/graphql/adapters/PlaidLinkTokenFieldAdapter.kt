/*
 * Reads and writes the data of a PlaidLinkTokenQuery; its single required field, plaidLinkToken,
 * goes through PlaidLinkTokenItemAdapter wrapped in obj(true). That wrapper handles the braces of
 * the nested object and buffers it, so the item adapter can read __typename and then rewind for
 * its fragment.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonReader
import app.graphql.operations.PlaidLinkTokenQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

public object PlaidLinkTokenFieldAdapter : Adapter<PlaidLinkTokenQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf<String>(
    "plaidLinkToken"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PlaidLinkTokenQuery.Data {
    var plaidLinkToken: PlaidLinkTokenQuery.PlaidLinkToken? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> plaidLinkToken = PlaidLinkTokenItemAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing plaidLinkToken is sent to missingField, so an incomplete response fails here
    // rather than later on a null.
    return PlaidLinkTokenQuery.Data(
      plaidLinkToken = plaidLinkToken ?: missingField(reader, "plaidLinkToken")
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PlaidLinkTokenQuery.Data,
  ) {
    writer.name("plaidLinkToken")
    PlaidLinkTokenItemAdapter.obj(true).toJson(writer, customScalarAdapters,
        value.plaidLinkToken)
  }
}
