/*
 * Converts SuggestedUpdate to and from a JSON object with three required string fields: version,
 * title and description. fromJson reads them by name in any order, then builds the object; toJson
 * writes them back in list order.
 */
package app.zen

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object VersionInfoAdapter : Adapter<SuggestedUpdate> {
  /**
   * Positions here are the branch numbers in fromJson's when, so both must change together.
   */
  private val RESPONSE_NAMES: List<String> = listOf("version", "title", "description")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SuggestedUpdate {
    var version: String? = null
    var title: String? = null
    var description: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> version = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Each field still null here was missing from the object, and missingField throws for the
    // first one checked, in the order version, title, description.
    return SuggestedUpdate(
      version = version ?: missingField(reader, "version"),
      title = title ?: missingField(reader, "title"),
      description = description ?: missingField(reader, "description")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SuggestedUpdate) {
    writer.name("version")
    StringAdapter.toJson(writer, customScalarAdapters, value.version)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("description")
    StringAdapter.toJson(writer, customScalarAdapters, value.description)
  }
}
