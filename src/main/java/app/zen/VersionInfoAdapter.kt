package app.zen

import com.apollographql.apollo.api.json.JsonReader
import app.graphql.C_2
import app.graphql.a_2
import app.graphql.b_2
import app.graphql.f_2
import r3.d_2

object VersionInfoAdapter : a_2<SuggestedUpdate> {
  /**
   * The order matches the when branches: 0 version, 1 title, 2 description.
   */
  private val RESPONSE_NAMES: List<String> = listOf("version", "title", "description")

  override fun b(reader: JsonReader, customScalarAdapters: C_2): SuggestedUpdate {
    var version: String? = null
    var title: String? = null
    var description: String? = null
    // Fields are matched by name in any order, and any result outside 0..2 ends the loop.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> version = b_2.a.b(reader, customScalarAdapters)
        1 -> title = b_2.a.b(reader, customScalarAdapters)
        2 -> description = b_2.a.b(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // All three fields are required, and each one left null is passed to f_2.a with its name.
    return SuggestedUpdate(
      version = version ?: f_2.a(reader, "version"),
      title = title ?: f_2.a(reader, "title"),
      description = description ?: f_2.a(reader, "description")
    )
  }

  override fun a(writer: d_2, customScalarAdapters: C_2, value: SuggestedUpdate) {
    writer.x("version")
    b_2.a.a(writer, customScalarAdapters, value.version)
    writer.x("title")
    b_2.a.a(writer, customScalarAdapters, value.title)
    writer.x("description")
    b_2.a.a(writer, customScalarAdapters, value.description)
  }
}
