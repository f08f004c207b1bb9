package app.graphql.adapters

import app.zen.PlaidTokenAdapter
import app.graphql.ReaderErrors
import app.graphql.ResponseAdapter
import app.graphql.operations.PlaidRelinkTokenQuery
import com.apollographql.apollo.api.json.JsonReader
import app.graphql.C_2
import app.graphql.b_2
import r3.d_2

object RelinkTokenItemAdapter : ResponseAdapter<PlaidRelinkTokenQuery.PlaidRelinkToken> {
  /**
   * Only __typename is selected here; the token fields are left for PlaidTokenAdapter to read
   * after the rewind.
   */
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: C_2): PlaidRelinkTokenQuery.PlaidRelinkToken {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = b_2.a.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object
    reader.rewind()
    val plaidTokenResponse = PlaidTokenAdapter.fromJson(reader, customScalarAdapters)
    // This runs after PlaidTokenAdapter, so an error there comes before a missing __typename is
    // reported.
    if (__typename == null) ReaderErrors.missingField(reader, "__typename")
    return PlaidRelinkTokenQuery.PlaidRelinkToken(
        __typename = __typename,
        plaidTokenResponse = plaidTokenResponse
    )
  }

  override fun toJson(writer: d_2, customScalarAdapters: C_2, value: PlaidRelinkTokenQuery.PlaidRelinkToken) {
    writer.x("__typename")
    b_2.a.toJson(writer, customScalarAdapters, value.__typename)
    // PlaidTokenAdapter's output follows __typename with no field name of its own, as fromJson
    // read both from one object.
    PlaidTokenAdapter.toJson(writer, customScalarAdapters, value.plaidTokenResponse)
  }
}
