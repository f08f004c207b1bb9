/*
 * Maps the templates part of a document list to and from JSON; its only field is the optional
 * hasAnyTemplates flag.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.CustomScalarAdapters

object TemplatesFlagAdapter : Adapter<ZenDocumentList.Templates> {
  private val FIELD_NAMES = listOf("hasAnyTemplates")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenDocumentList.Templates {
    // No missingField check follows, so an absent key and an explicit JSON null both leave this
    // null in the result.
    var hasAnyTemplates: Boolean? = null
    while (true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> hasAnyTemplates = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ZenDocumentList.Templates(
        hasAnyTemplates = hasAnyTemplates
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ZenDocumentList.Templates,
  ) {
    // The name is always written, so a null flag goes out as hasAnyTemplates: null rather than
    // being dropped.
    writer.name("hasAnyTemplates")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasAnyTemplates)
  }
}
