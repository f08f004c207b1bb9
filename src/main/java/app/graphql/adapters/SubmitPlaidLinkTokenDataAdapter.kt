/*
 * Converts the data object of SubmitPlaidLinkTokenMutation, whose one required field is
 * submitPlaidLinkToken, to and from JSON. Reading loops over fields until selectName returns no
 * listed index and delegates the nested object to SubmitPlaidLinkTokenEntryAdapter. If the field
 * never appeared, missingField throws. Writing emits the key and delegates the same way.
 */
package app.graphql.adapters

import app.graphql.operations.SubmitPlaidLinkTokenMutation.SubmitPlaidLinkToken
import app.graphql.operations.SubmitPlaidLinkTokenMutation.Data
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters

object SubmitPlaidLinkTokenDataAdapter : Adapter<Data> {
  private val FIELD_NAMES: List<String> = listOf("submitPlaidLinkToken")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Data {
    var submitPlaidLinkToken: SubmitPlaidLinkToken? = null
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // Buffering with obj(true) is what lets the entry adapter rewind and reread this object
        // for its fragment.
        0 -> submitPlaidLinkToken = SubmitPlaidLinkTokenEntryAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    if (submitPlaidLinkToken == null) {
      missingField(reader, "submitPlaidLinkToken")
    }
    return Data(submitPlaidLinkToken)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Data,
  ) {
    writer.name("submitPlaidLinkToken")
    SubmitPlaidLinkTokenEntryAdapter.obj(true).toJson(writer, customScalarAdapters, value.submitPlaidLinkToken)
  }
}
