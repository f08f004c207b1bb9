package app.graphql.adapters

import app.zen.ItemsAdapter
import app.graphql.ReaderErrors
import app.graphql.ResponseAdapter
import app.graphql.operations.CalsaNexQuery
import com.apollographql.apollo.api.json.JsonReader
import app.graphql.C_2
import app.graphql.b_2
import r3.d_2

object CalsaNexAdapter2 : ResponseAdapter<CalsaNexQuery.CalsaNex> {
  /**
   * Only __typename is selected here; the suite fields are left for ItemsAdapter to read after the
   * rewind.
   */
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: C_2): CalsaNexQuery.CalsaNex {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = b_2.a.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object
    reader.rewind()
    val calsaNexFragment = ItemsAdapter.fromJson(reader, customScalarAdapters)
    // This runs after ItemsAdapter, so an error there comes before a missing __typename is
    // reported.
    if (__typename == null) ReaderErrors.missingField(reader, "__typename")
    return CalsaNexQuery.CalsaNex(
        __typename = __typename,
        calsaNexFragment = calsaNexFragment
    )
  }

  override fun toJson(writer: d_2, customScalarAdapters: C_2, value: CalsaNexQuery.CalsaNex) {
    writer.x("__typename")
    b_2.a.toJson(writer, customScalarAdapters, value.__typename)
    // ItemsAdapter's output follows __typename with no field name of its own, as fromJson read
    // both from one object.
    ItemsAdapter.toJson(writer, customScalarAdapters, value.calsaNexFragment)
  }
}
