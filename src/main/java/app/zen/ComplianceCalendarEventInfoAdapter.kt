/*
 * Converts ComplianceCalendarEventInfo to and from JSON. fromJson reads fields by name in any
 * order into local nullable holders, then builds the object, failing on any missing required
 * field. toJson writes the six fields back in a fixed order, each through the string adapter that
 * matches its nullability.
 */
package app.zen

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ComplianceCalendarEventInfoAdapter : Adapter<ComplianceCalendarEventInfo> {
  /**
   * The index of each name is the branch number used in fromJson, so reordering this list means
   * reordering the when branches to match.
   */
  private val RESPONSE_NAMES: List<String> = listOf("title", "subtitle", "icon", "description",
      "typeLabel", "typeColor")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ComplianceCalendarEventInfo {
    var title: String? = null
    var subtitle: String? = null
    var icon: String? = null
    var description: String? = null
    var typeLabel: String? = null
    var typeColor: String? = null
    // Loops until selectName returns an index outside the list; a key seen twice hits the same
    // branch again and overwrites the earlier value.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        // subtitle alone uses NullableStringAdapter instead of StringAdapter, on both read and write.
        1 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> icon = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> typeLabel = StringAdapter.fromJson(reader, customScalarAdapters)
        5 -> typeColor = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Required fields still null here were absent from the object, so missingField throws instead
    // of building; subtitle simply stays null when absent.
    return ComplianceCalendarEventInfo(
      title = title ?: missingField(reader, "title"),
      subtitle = subtitle,
      icon = icon ?: missingField(reader, "icon"),
      description = description ?: missingField(reader, "description"),
      typeLabel = typeLabel ?: missingField(reader, "typeLabel"),
      typeColor = typeColor ?: missingField(reader, "typeColor")
    )
  }

  /**
   * Writes only names and values; beginning and ending the enclosing object is left to the caller.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: ComplianceCalendarEventInfo) {
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("subtitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
    writer.name("icon")
    StringAdapter.toJson(writer, customScalarAdapters, value.icon)
    writer.name("description")
    StringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("typeLabel")
    StringAdapter.toJson(writer, customScalarAdapters, value.typeLabel)
    writer.name("typeColor")
    StringAdapter.toJson(writer, customScalarAdapters, value.typeColor)
  }
}
