/*
 * Reads and writes the single required Boolean result of BookmarkDocumentMutation as its Data
 * value.
 */
package app.graphql.adapters

import app.graphql.operations.BookmarkDocumentMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object BookmarkDocumentAdapter : Adapter<BookmarkDocumentMutation.Data> {
  private val RESPONSE_NAMES = listOf("bookmarkDocument")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BookmarkDocumentMutation.Data {
    var bookmarkDocument: Boolean? = null

    // Index 0 is "bookmarkDocument", and any other selectName result ends the loop. If the name
    // comes twice, the later value overwrites the earlier one.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> bookmarkDocument = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // missingField throws, so the value passed to Data below is never null. A body without a
    // bookmarkDocument key fails here rather than turning into false.
    if (bookmarkDocument == null) missingField(reader, "bookmarkDocument")

    return BookmarkDocumentMutation.Data(
      bookmarkDocument = bookmarkDocument
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: BookmarkDocumentMutation.Data
  ) {
    writer.name("bookmarkDocument")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.bookmarkDocument)
  }
}
