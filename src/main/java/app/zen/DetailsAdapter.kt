/*
 * Reads and writes ZenHelpInfoSection from a JSON object in which title and description are
 * required strings and url may be absent or null.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

internal object DetailsAdapter : Adapter<ZenHelpInfoSection> {
  private val RESPONSE_NAMES = listOf("title", "description", "url")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenHelpInfoSection {
    var title: String? = null
    var description: String? = null
    var url: String? = null

    while(true) {
      // Indexes follow the order of RESPONSE_NAMES. The else branch runs once no listed field
      // remains, so validation and the return both happen inside the loop.
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
        // url stays null whether the field is absent or holds JSON null; for example,
        // {"title":"A","description":"B"} gives url = null.
        2 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> {
          if(title == null) missingField(reader, "title")
          if(description == null) missingField(reader, "description")

          return ZenHelpInfoSection(title, description, url)
        }
      }
    }
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenHelpInfoSection) {
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("description")
    StringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("url")
    // The url name is always written, so a null url comes out as "url": null instead of being left
    // out.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
