/*
 * Reads and writes the Data of PlaidRelinkTokenQuery, whose only field plaidRelinkToken is
 * required. Its nested object is handed to RelinkTokenItemAdapter.
 */
package app.graphql.adapters

import app.graphql.operations.PlaidRelinkTokenQuery
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object PlaidRelinkTokenDataAdapter : Adapter<PlaidRelinkTokenQuery.Data> {
  private val RESPONSE_NAMES = listOf("plaidRelinkToken")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlaidRelinkTokenQuery.Data {
    var plaidRelinkToken: PlaidRelinkTokenQuery.PlaidRelinkToken? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the nested object so RelinkTokenItemAdapter can rewind in it. Without
        // nullable(), a JSON null is not turned into Kotlin null here.
        0 -> plaidRelinkToken = RelinkTokenItemAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An absent field goes to missingField before Data is built.
    if (plaidRelinkToken == null) missingField(reader, "plaidRelinkToken")
    // plaidRelinkToken is known non-null at this point because missingField throws.
    return PlaidRelinkTokenQuery.Data(plaidRelinkToken)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlaidRelinkTokenQuery.Data) {
    writer.name("plaidRelinkToken")
    RelinkTokenItemAdapter.obj(true).toJson(writer, customScalarAdapters, value.plaidRelinkToken)
  }
}
