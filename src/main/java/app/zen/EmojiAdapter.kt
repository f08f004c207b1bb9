/*
 * Reads and writes ZenExpenseCategory as a flat JSON object of id, emoji and name, and all three
 * are required.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object EmojiAdapter : Adapter<ZenExpenseCategory> {
  private val FIELD_NAMES = listOf("id", "emoji", "name")

  @Suppress("NAME_SHADOWING")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ZenExpenseCategory {
    @Suppress("LocalVariableName")
    var _id: Int? = null
    @Suppress("LocalVariableName")
    var _emoji: String? = null
    @Suppress("LocalVariableName")
    var _name: String? = null
    // selectName gives each key's index in FIELD_NAMES, and any other result ends the loop; a
    // repeated key simply overwrites the earlier value.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> _emoji = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Presence is checked only after the loop, so key order in the JSON does not matter, but a
    // missing key, say no "emoji", throws through missingField.
    return ZenExpenseCategory(
      id = _id ?: missingField(reader, "id"),
      emoji = _emoji ?: missingField(reader, "emoji"),
      name = _name ?: missingField(reader, "name")
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ZenExpenseCategory
  ) {
    // Always writes all three names in the fixed order id, emoji, name, whatever order they were
    // read in.
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("emoji")
    StringAdapter.toJson(writer, customScalarAdapters, value.emoji)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
