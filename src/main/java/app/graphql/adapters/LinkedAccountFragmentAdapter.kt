/*
 * Reads a SubmitPlaidRelinkToken object in two passes and combines the results. The first pass
 * takes __typename; after a rewind, CounterpartyIdAdapter reads the full object from its start.
 * Writing emits __typename and then lets CounterpartyIdAdapter add its fields to the same object.
 * SubmitPlaidRelinkTokenAdapter supplies the buffered obj(true) reader that the rewind depends on.
 */
package app.graphql.adapters

import app.zen.CounterpartyIdAdapter
import app.graphql.operations.SubmitPlaidRelinkTokenMutation
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object LinkedAccountFragmentAdapter : Adapter<SubmitPlaidRelinkTokenMutation.SubmitPlaidRelinkToken> {
  private val RESPONSE_NAMES = listOf(
      "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitPlaidRelinkTokenMutation.SubmitPlaidRelinkToken {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The first pass has consumed the object's fields, so rewinding lets CounterpartyIdAdapter
    // read them again from the start.
    reader.rewind()

    return CounterpartyIdAdapter.fromJson(reader, customScalarAdapters).let {
        // This check runs inside let, so a missing __typename is reported only after
        // CounterpartyIdAdapter has parsed successfully.
        SubmitPlaidRelinkTokenMutation.SubmitPlaidRelinkToken(__typename ?: missingField(reader, "__typename"), it)
      }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SubmitPlaidRelinkTokenMutation.SubmitPlaidRelinkToken,
  ) {
    // The object is opened and closed by the obj() wrapper around this adapter, not here.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    CounterpartyIdAdapter.toJson(writer, customScalarAdapters, value.zenSubmitPlaidTokenResponse)
  }
}
