/*
 * Reads and writes the success fragment of an order submission, whose two fields are required
 * strings. OrderSubmissionResponseAdapter calls it on the rewound reader, so it sees the whole
 * object, typename and status included, and selectName skips those keys.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object ZenOrderSubmissionSuccessResponseAdapter : Adapter<ZenOrderSubmissionSuccessResponse> {
  /**
   * In selectName results, index 0 is title and 1 is message.
   */
  private val RESPONSE_NAMES = listOf("title", "message")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenOrderSubmissionSuccessResponse {
    var title: String? = null
    var message: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both keys must appear; title is checked first, and the first missing one throws through
    // missingField.
    if (title == null) missingField(reader, "title")
    if (message == null) missingField(reader, "message")

    return ZenOrderSubmissionSuccessResponse(title, message)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenOrderSubmissionSuccessResponse) {
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
  }
}
