/*
 * Converts the mutation's response object to and from SubmitPlaidRelinkTokenMutation.Data; that
 * object has one required field, submitPlaidRelinkToken. The nested object goes through
 * LinkedAccountFragmentAdapter wrapped by obj(true). That wrapper buffers it, so the fragment
 * adapter can rewind and read it twice. Writing emits only that field.
 */
package app.graphql.adapters

import app.graphql.operations.SubmitPlaidRelinkTokenMutation
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object SubmitPlaidRelinkTokenAdapter : Adapter<SubmitPlaidRelinkTokenMutation.Data> {
  private val RESPONSE_NAMES = listOf(
      "submitPlaidRelinkToken"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitPlaidRelinkTokenMutation.Data {
    var _submitPlaidRelinkToken: SubmitPlaidRelinkTokenMutation.SubmitPlaidRelinkToken? = null

    // The loop ends on any result other than 0. A repeated submitPlaidRelinkToken key overwrites
    // the earlier value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _submitPlaidRelinkToken = LinkedAccountFragmentAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A key that never appears leaves the variable null, and missingField throws. Past this point
    // the value is non-null.
    if (_submitPlaidRelinkToken == null) {
      missingField(reader, "submitPlaidRelinkToken")
    }

    return SubmitPlaidRelinkTokenMutation.Data(_submitPlaidRelinkToken)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SubmitPlaidRelinkTokenMutation.Data,
  ) {
    writer.name("submitPlaidRelinkToken")
    LinkedAccountFragmentAdapter.obj(true).toJson(writer, customScalarAdapters, value.submitPlaidRelinkToken)
  }
}
