package app.zen

import com.apollographql.apollo.api.json.JsonReader
import app.graphql.C_2
import app.graphql.a_2
import app.graphql.b_2
import app.graphql.f_2
import r3.d_2

object ComplianceCalendarEventInfoAdapter : a_2<ComplianceCalendarEventInfo> {
  /**
   * Positions 0 to 5 map to the when branches below, so a new field needs its name and its branch
   * at the same index.
   */
  private val RESPONSE_NAMES: List<String> = listOf("title", "subtitle", "icon", "description",
      "typeLabel", "typeColor")

  override fun b(reader: JsonReader, customScalarAdapters: C_2): ComplianceCalendarEventInfo {
    var title: String? = null
    var subtitle: String? = null
    var icon: String? = null
    var description: String? = null
    var typeLabel: String? = null
    var typeColor: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> title = b_2.a.b(reader, customScalarAdapters)
        // subtitle alone uses b_2.i instead of b_2.a, on both read and write.
        1 -> subtitle = b_2.i.b(reader, customScalarAdapters)
        2 -> icon = b_2.a.b(reader, customScalarAdapters)
        3 -> description = b_2.a.b(reader, customScalarAdapters)
        4 -> typeLabel = b_2.a.b(reader, customScalarAdapters)
        5 -> typeColor = b_2.a.b(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Every field except subtitle must be set, and a null one goes to f_2.a with its name.
    return ComplianceCalendarEventInfo(
      title = title ?: f_2.a(reader, "title"),
      subtitle = subtitle,
      icon = icon ?: f_2.a(reader, "icon"),
      description = description ?: f_2.a(reader, "description"),
      typeLabel = typeLabel ?: f_2.a(reader, "typeLabel"),
      typeColor = typeColor ?: f_2.a(reader, "typeColor")
    )
  }

  override fun a(writer: d_2, customScalarAdapters: C_2,
      value: ComplianceCalendarEventInfo) {
    // Fields are written in RESPONSE_NAMES order.
    writer.x("title")
    b_2.a.a(writer, customScalarAdapters, value.title)
    writer.x("subtitle")
    b_2.i.a(writer, customScalarAdapters, value.subtitle)
    writer.x("icon")
    b_2.a.a(writer, customScalarAdapters, value.icon)
    writer.x("description")
    b_2.a.a(writer, customScalarAdapters, value.description)
    writer.x("typeLabel")
    b_2.a.a(writer, customScalarAdapters, value.typeLabel)
    writer.x("typeColor")
    b_2.a.a(writer, customScalarAdapters, value.typeColor)
  }
}
