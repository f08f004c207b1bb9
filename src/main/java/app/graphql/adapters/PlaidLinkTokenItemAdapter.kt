/*
 * Parses and writes the plaidLinkToken object of a PlaidLinkTokenQuery: a __typename plus the
 * fields PlaidTokenAdapter turns into zenPlaidTokenResponse. The object is read twice: once for
 * __typename and, after a rewind, in full by PlaidTokenAdapter. Writing emits __typename and then
 * PlaidTokenAdapter's fields into the same object.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonReader
import app.zen.PlaidTokenAdapter
import app.graphql.operations.PlaidLinkTokenQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

public object PlaidLinkTokenItemAdapter :
    Adapter<PlaidLinkTokenQuery.PlaidLinkToken> {
  private val RESPONSE_NAMES: List<String> = listOf<String>(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PlaidLinkTokenQuery.PlaidLinkToken {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The rewind returns to the first field of this object and requires the buffering that
    // PlaidLinkTokenFieldAdapter sets up with obj(true).
    reader.rewind()
    val plaidTokenResponse = PlaidTokenAdapter.fromJson(reader, customScalarAdapters)

    return PlaidLinkTokenQuery.PlaidLinkToken(
      typename ?: missingField(reader, "__typename"),
      plaidTokenResponse
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PlaidLinkTokenQuery.PlaidLinkToken,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    PlaidTokenAdapter.toJson(writer, customScalarAdapters, value.zenPlaidTokenResponse)
  }
}
