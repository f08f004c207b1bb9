package app.zen

import com.apollographql.apollo.api.json.JsonReader

object TypenameFragmentAdapter2 : n3.a_2<DocumentListSortData.SortOption> {
  private val RESPONSE_NAMES = listOf("__typename")

  /**
   * Reads __typename first, then passes the same reader to SortDataAdapter for the fragment
   * fields. The missing-typename check runs only after both reads.
   */
  override fun b(reader: JsonReader, customScalarAdapters: app.graphql.C_2): DocumentListSortData.SortOption {
    var zenSortData: SortData? = null
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = n3.b_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }

    reader.u()
    zenSortData = SortDataAdapter.b(reader, customScalarAdapters)
    if (typename == null) n3.f_2.a(reader, "__typename")
    return DocumentListSortData.SortOption(typename, zenSortData)
  }

  override fun a(writer: r3.d_2, customScalarAdapters: app.graphql.C_2, value: DocumentListSortData.SortOption) {
    writer.x("__typename")
    n3.b_2.a.a(writer, customScalarAdapters, value.typename)
    SortDataAdapter.a(writer, customScalarAdapters, value.zenSortData)
  }
}
