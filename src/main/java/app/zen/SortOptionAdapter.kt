package app.zen

import app.adapters.SortDirectionAdapter
import app.adapters.SortFieldAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.SortDirection
import com.ixbevia.apollo.type.SortField

object SortOptionAdapter : n3.a_2<DocumentListSortData> {
  /**
   * "field" fills defaultField. The JSON name and the property name differ, so a rename has to
   * cover both.
   */
  private val RESPONSE_NAMES = listOf("sortOptions", "field", "direction")

  override fun b(reader: JsonReader, customScalarAdapters: app.graphql.C_2): DocumentListSortData {
    var sortOptions: List<DocumentListSortData.SortOption>? = null
    var defaultField: SortField? = null
    var direction: SortDirection? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // TypenameFragmentAdapter2 reads each list element, so every option also carries its
        // SortData fragment.
        0 -> sortOptions = n3.b_2.a(n3.b_2.c(TypenameFragmentAdapter2, true)).b(reader, customScalarAdapters)
        1 -> defaultField = SortFieldAdapter.b(reader, customScalarAdapters)
        2 -> direction = SortDirectionAdapter.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // All three fields are required. An absent one is passed by its JSON name to n3.f_2.a.
    if (sortOptions == null) n3.f_2.a(reader, "sortOptions")
    if (defaultField == null) n3.f_2.a(reader, "field")
    if (direction == null) n3.f_2.a(reader, "direction")
    return DocumentListSortData(
        sortOptions = sortOptions,
        defaultField = defaultField,
        direction = direction
    )
  }

  override fun a(writer: r3.d_2, customScalarAdapters: app.graphql.C_2, value: DocumentListSortData) {
    writer.x("sortOptions")
    n3.b_2.a(n3.b_2.c(TypenameFragmentAdapter2, true)).a(writer, customScalarAdapters, value.sortOptions)
    writer.x("field")
    SortFieldAdapter.a(writer, customScalarAdapters, value.defaultField)
    writer.x("direction")
    SortDirectionAdapter.a(writer, customScalarAdapters, value.direction)
  }
}
