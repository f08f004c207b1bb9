/*
 * Converts the top-level data object of DocumentListQuery, whose only required field is
 * documentList, to and from JSON. Fields are read until selectName reports no listed name, and the
 * nested object goes to DocumentListEntryAdapter. If documentList never appeared, missingField
 * throws. toJson writes the same key and delegates the same way.
 */
package app.graphql.adapters

import app.graphql.operations.DocumentListQuery.Data
import app.graphql.operations.DocumentListQuery.DocumentList
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters

object DocumentListDataAdapter : Adapter<Data> {
  private val FIELD_NAMES: List<String> = listOf("documentList")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var documentList: DocumentList? = null
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // Buffering through obj(true) lets DocumentListEntryAdapter rewind and reread this object
        // for its fragment.
        0 -> documentList = DocumentListEntryAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    if (documentList == null) {
      missingField(reader, "documentList")
    }
    return Data(documentList)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Data,
  ) {
    writer.name("documentList")
    DocumentListEntryAdapter.obj(true).toJson(writer, customScalarAdapters, value.documentList)
  }
}
