/*
 * Converts the plaidRelinkToken object of PlaidRelinkTokenQuery. It reads __typename, rewinds, and
 * parses the same object again with PlaidTokenAdapter as a fragment. Both results go into one
 * PlaidRelinkToken. toJson writes __typename and then the fragment's fields into the same object,
 * which obj(true) in PlaidRelinkTokenDataAdapter opens and closes.
 */
package app.graphql.adapters

import app.zen.PlaidTokenAdapter
import app.graphql.operations.PlaidRelinkTokenQuery
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object RelinkTokenItemAdapter : Adapter<PlaidRelinkTokenQuery.PlaidRelinkToken> {
  /**
   * A one-name list: selectName yields 0 for __typename and -1 when the object ends, skipping
   * anything else.
   */
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaidRelinkTokenQuery.PlaidRelinkToken {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object
    reader.rewind()
    // The reader must be buffered for the rewind above to reach the object's start; obj(true) in
    // the calling adapter provides that.
    val plaidTokenResponse = PlaidTokenAdapter.fromJson(reader, customScalarAdapters)
    // missingField throws, so this check guarantees a non-null __typename. It runs only after
    // PlaidTokenAdapter has finished.
    if (__typename == null) missingField(reader, "__typename")
    return PlaidRelinkTokenQuery.PlaidRelinkToken(
        __typename = __typename,
        zenPlaidTokenResponse = plaidTokenResponse
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaidRelinkTokenQuery.PlaidRelinkToken) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    PlaidTokenAdapter.toJson(writer, customScalarAdapters, value.zenPlaidTokenResponse)
  }
}
