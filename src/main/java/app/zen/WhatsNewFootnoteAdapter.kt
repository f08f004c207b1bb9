package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

/**
 * Reads and writes a footnote that holds only a required text field.
 */
object WhatsNewFootnoteAdapter : Adapter<WhatsNewResponse.OnWhatsNewFootnoteItem> {
  /**
   * @param reader The reader from which to deserialize
   * @param customScalarAdapters The adapters for custom scalars
   *
   * @return a [WhatsNewResponse.OnWhatsNewFootnoteItem] read from [reader]
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WhatsNewResponse.OnWhatsNewFootnoteItem {
    var text: String? = null
    // The loop ends once selectName returns anything other than 0, the index of text.
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Absent or null text fails the whole footnote rather than producing an empty one.
    if (text == null) throw missingField(reader, "text")

    return WhatsNewResponse.OnWhatsNewFootnoteItem(text)
  }
  /**
   * Encode the Data containing [value] to [writer]
   *
   * @param writer  The [JsonWriter] to encode data to
   * @param customScalarAdapters The adapters for custom scalars
   * @param value the value to encode
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WhatsNewResponse.OnWhatsNewFootnoteItem) {
    writer.name("text")
    StringAdapter.toJson(writer, customScalarAdapters, value.text)
  }

  /**
   * Index 0 here matches the single branch in fromJson.
   */
  private val RESPONSE_NAMES = listOf("text")
}
