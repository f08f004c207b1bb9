/*
 * Parses and writes the top-level data object of DocumentQuery, which holds one required field,
 * document. Reading goes field by field until selectName finds no listed name, and the nested
 * object is handed to DocumentEntryAdapter. If document never appeared, missingField throws.
 * Because missingField never returns, document is known to be non-null when Data is built.
 */
package app.graphql.adapters

import app.graphql.operations.DocumentQuery.Data
import app.graphql.operations.DocumentQuery.Document
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters

object DocumentDataAdapter : Adapter<Data> {
  private val FIELD_NAMES: List<String> = listOf("document")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var document: Document? = null
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // obj(true) buffers the nested object, so DocumentEntryAdapter can rewind and read it a
        // second time.
        0 -> document = DocumentEntryAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    if (document == null) {
      missingField(reader, "document")
    }
    return Data(document)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Data,
  ) {
    writer.name("document")
    DocumentEntryAdapter.obj(true).toJson(writer, customScalarAdapters, value.document)
  }
}
