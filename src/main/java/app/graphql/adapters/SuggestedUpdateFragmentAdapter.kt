package app.graphql.adapters

import app.zen.VersionInfoAdapter
import app.graphql.operations.SuggestedUpdateQuery
import com.apollographql.apollo.api.json.JsonReader

object SuggestedUpdateFragmentAdapter : n3.a_2<SuggestedUpdateQuery.SuggestedUpdateResult> {
  private val RESPONSE_NAMES = listOf(
      "__typename"
  )

  override fun b(reader: JsonReader, customScalarAdapters: app.graphql.C_2): SuggestedUpdateQuery.SuggestedUpdateResult {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = n3.b_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // Sits between the __typename loop and VersionInfoAdapter.b, which reads from this same
    // reader, so keep it there.
    reader.u()

    return VersionInfoAdapter.b(reader, customScalarAdapters).let {
        SuggestedUpdateQuery.SuggestedUpdateResult(__typename ?: n3.f_2.a(reader, "__typename"), it)
      }
  }

  override fun a(
    writer: r3.d_2,
    customScalarAdapters: app.graphql.C_2,
    value: SuggestedUpdateQuery.SuggestedUpdateResult,
  ) {
    writer.x("__typename")
    n3.b_2.a.a(writer, customScalarAdapters, value.__typename)
    // No key is written before this call. The version fields therefore land in the same object,
    // after __typename.
    VersionInfoAdapter.a(writer, customScalarAdapters, value.suggestedUpdate)
  }
}
