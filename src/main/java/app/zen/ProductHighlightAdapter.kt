package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

/**
 * Reads and writes the two string fields of ProductHighlight. Both are required.
 */
object ProductHighlightAdapter : Adapter<ProductHighlight> {
  /**
   * @param reader The reader from which to deserialize
   * @param customScalarAdapters The adapters for custom scalars
   *
   * @return an instance of ProductHighlight read from [reader]
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProductHighlight {
    var text: String? = null
    var unselectedColor: String? = null

    // Index 0 is text and index 1 is unselectedColor, following RESPONSE_NAMES. The loop ends once
    // selectName returns anything else.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> unselectedColor = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A key that is absent or null fails the read, since both properties are non-nullable.
    if (text == null) throw missingField(reader, "text")
    if (unselectedColor == null) throw missingField(reader, "unselectedColor")
    return ProductHighlight(text, unselectedColor)
  }

  /**
   * Encode the Data containing [value] to [writer]
   *
   * @param writer  The [JsonWriter] to encode data to
   * @param customScalarAdapters The adapters for custom scalars
   * @param value the value to encode
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ProductHighlight) {
    writer.name("text")
    StringAdapter.toJson(writer, customScalarAdapters, value.text)
    writer.name("unselectedColor")
    StringAdapter.toJson(writer, customScalarAdapters, value.unselectedColor)
  }

  /**
   * The order must match the indices used in fromJson.
   */
  private val RESPONSE_NAMES = listOf("text", "unselectedColor")
}
