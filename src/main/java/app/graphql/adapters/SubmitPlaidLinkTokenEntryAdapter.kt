/*
 * Reads and writes the submitPlaidLinkToken object, pairing its __typename with a fragment parsed
 * by CounterpartyIdAdapter from that same object. fromJson takes __typename in a first pass,
 * rewinds, and lets CounterpartyIdAdapter read every field again. Rewinding needs the buffering
 * that SubmitPlaidLinkTokenDataAdapter adds with obj(true). toJson mirrors this by writing both
 * parts into one object.
 */
package app.graphql.adapters

import app.zen.CounterpartyIdAdapter
import app.graphql.operations.SubmitPlaidLinkTokenMutation.SubmitPlaidLinkToken
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object SubmitPlaidLinkTokenEntryAdapter : Adapter<SubmitPlaidLinkToken> {
  private val FIELD_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SubmitPlaidLinkToken {
    var __typename: String? = null
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // The fragment reads the same object again from its start
    reader.rewind()
    val submitPlaidTokenResponse = CounterpartyIdAdapter.fromJson(reader, customScalarAdapters)
    // This is checked only after the fragment pass, so a missing __typename still throws even if
    // CounterpartyIdAdapter parsed the object.
    if (__typename == null) {
      missingField(reader, "__typename")
    }
    return SubmitPlaidLinkToken(
      __typename,
      submitPlaidTokenResponse
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SubmitPlaidLinkToken,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    CounterpartyIdAdapter.toJson(writer, customScalarAdapters, value.zenSubmitPlaidTokenResponse)
  }
}
