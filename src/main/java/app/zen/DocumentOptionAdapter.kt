/*
 * Maps a JSON object with a required label and documentType to ZenDocumentTypeFilter and back.
 * fromJson collects both fields in any order and fails through missingField if either never
 * appeared. toJson writes them as label, then documentType, into an object the caller has opened.
 */
package app.zen

import app.adapters.DocumentTypeAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.ixbevia.apollo.type.DocumentType
import com.apollographql.apollo.api.CustomScalarAdapters

object DocumentOptionAdapter : Adapter<ZenDocumentTypeFilter> {
  private val RESPONSE_NAMES: List<String> = listOf(
      "label",
      "documentType"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ZenDocumentTypeFilter {
    var _label: String? = null
    var _documentType: DocumentType? = null
    // selectName gives 0 for label and 1 for documentType, by position in RESPONSE_NAMES. A field
    // seen twice keeps its last value, and any other result ends the loop.
    loop@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _label = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _documentType = DocumentTypeAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    if (_label == null) {
      missingField(reader, "label")
    }
    // Checks run in list order, so an object lacking both fields reports label. After both checks
    // the compiler treats both values as non-null.
    if (_documentType == null) {
      missingField(reader, "documentType")
    }
    return ZenDocumentTypeFilter(_label, _documentType)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ZenDocumentTypeFilter
  ) {
    writer.name("label")
    StringAdapter.toJson(writer, customScalarAdapters, value.label)
    writer.name("documentType")
    DocumentTypeAdapter.toJson(writer, customScalarAdapters, value.documentType)
  }
}
