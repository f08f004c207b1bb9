/*
 * Maps a document-list sort payload to DocumentListSortData and back: a list of sort options, a
 * field and a direction. fromJson accepts the three keys in any order and requires all of them,
 * reading each option through TypenameFragmentAdapter2. toJson writes them in RESPONSE_NAMES
 * order.
 */
package app.zen

import app.adapters.SortDirectionAdapter
import app.adapters.SortFieldAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.SortDirection
import com.ixbevia.apollo.type.SortField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object SortOptionAdapter : Adapter<DocumentListSortData> {
  private val RESPONSE_NAMES = listOf("sortOptions", "field", "direction")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DocumentListSortData {
    var sortOptions: List<DocumentListSortData.SortOption>? = null
    // Named defaultField here, but it is read from and written to the "field" key and passed as
    // the field parameter. Renaming any one of these means keeping the others in step.
    var defaultField: SortField? = null
    var direction: SortDirection? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers each option so TypenameFragmentAdapter2 can rewind inside it for its
        // second pass with SortDataAdapter.
        0 -> sortOptions = TypenameFragmentAdapter2.obj(true).list().fromJson(reader, customScalarAdapters)
        1 -> defaultField = SortFieldAdapter.fromJson(reader, customScalarAdapters)
        2 -> direction = SortDirectionAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    if (sortOptions == null) missingField(reader, "sortOptions")
    if (defaultField == null) missingField(reader, "field")
    if (direction == null) missingField(reader, "direction")
    return DocumentListSortData(
        sortOptions = sortOptions,
        field = defaultField,
        direction = direction
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DocumentListSortData) {
    writer.name("sortOptions")
    TypenameFragmentAdapter2.obj(true).list().toJson(writer, customScalarAdapters, value.sortOptions)
    writer.name("field")
    SortFieldAdapter.toJson(writer, customScalarAdapters, value.field)
    writer.name("direction")
    SortDirectionAdapter.toJson(writer, customScalarAdapters, value.direction)
  }
}
