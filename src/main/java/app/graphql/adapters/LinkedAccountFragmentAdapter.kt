package app.graphql.adapters

import app.zen.CounterpartyIdAdapter
import app.graphql.operations.SubmitPlaidRelinkTokenMutation
import com.apollographql.apollo.api.json.JsonReader

/**
 * Builds SubmitPlaidRelinkTokenResult from __typename plus whatever CounterpartyIdAdapter reads
 * from the same JSON object.
 */
object LinkedAccountFragmentAdapter : n3.a_2<SubmitPlaidRelinkTokenMutation.SubmitPlaidRelinkTokenResult> {
  private val RESPONSE_NAMES = listOf(
      "__typename"
  )

  override fun b(reader: JsonReader, customScalarAdapters: app.graphql.C_2): SubmitPlaidRelinkTokenMutation.SubmitPlaidRelinkTokenResult {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = n3.b_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // Must come after the __typename loop and before CounterpartyIdAdapter.b, which reads from
    // this same reader.
    reader.u()

    return CounterpartyIdAdapter.b(reader, customScalarAdapters).let {
        SubmitPlaidRelinkTokenMutation.SubmitPlaidRelinkTokenResult(__typename ?: n3.f_2.a(reader, "__typename"), it)
      }
  }

  override fun a(
    writer: r3.d_2,
    customScalarAdapters: app.graphql.C_2,
    value: SubmitPlaidRelinkTokenMutation.SubmitPlaidRelinkTokenResult,
  ) {
    writer.x("__typename")
    n3.b_2.a.a(writer, customScalarAdapters, value.__typename)
    // No key is written for submitPlaidTokenResponse, so its fields sit beside __typename rather
    // than nested under a name.
    CounterpartyIdAdapter.a(writer, customScalarAdapters, value.submitPlaidTokenResponse)
  }
}
