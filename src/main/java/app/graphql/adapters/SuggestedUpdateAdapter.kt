package app.graphql.adapters

import app.graphql.operations.SuggestedUpdateQuery
import com.apollographql.apollo.api.json.JsonReader

object SuggestedUpdateAdapter : n3.a_2<SuggestedUpdateQuery.SuggestedUpdateData> {
  private val RESPONSE_NAMES = listOf(
      "suggestedUpdate"
  )

  /**
   * There is no null check after the loop. A missing or null "suggestedUpdate" yields data holding
   * a null result.
   */
  override fun b(reader: JsonReader, customScalarAdapters: app.graphql.C_2): SuggestedUpdateQuery.SuggestedUpdateData {
    var _suggestedUpdate: SuggestedUpdateQuery.SuggestedUpdateResult? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _suggestedUpdate = n3.b_2.b(n3.b_2.c(SuggestedUpdateFragmentAdapter,
            true)).b(reader, customScalarAdapters)
        else -> break
      }
    }

    return SuggestedUpdateQuery.SuggestedUpdateData(_suggestedUpdate)
  }

  override fun a(
    writer: r3.d_2,
    customScalarAdapters: app.graphql.C_2,
    value: SuggestedUpdateQuery.SuggestedUpdateData,
  ) {
    writer.x("suggestedUpdate")
    // Writes through the same wrapped adapter used for reading, so the round trip stays symmetric.
    n3.b_2.b(n3.b_2.c(SuggestedUpdateFragmentAdapter,
        true)).a(writer, customScalarAdapters, value.suggestedUpdate)
  }
}
