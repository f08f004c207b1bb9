/*
 * Maps the viewDocumentUrl object of ViewDocumentUrlQuery to a value that holds its __typename and
 * the fields parsed by UrlAdapter, and writes it back as one flat object. fromJson reads the
 * object twice: first for __typename, then again from the start for the fragment. The reader it is
 * given must therefore support rewind.
 */
package app.graphql.adapters

import app.zen.UrlAdapter
import app.graphql.operations.ViewDocumentUrlQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object DocumentNodeAdapter : Adapter<ViewDocumentUrlQuery.ViewDocumentUrl> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ViewDocumentUrlQuery.ViewDocumentUrl {
    var __typename: String? = null

    // Index 0 is "__typename", and any other selectName result ends this first pass. The rest of
    // the object is left to the fragment adapter.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment adapter reads the same object again from its start.
    reader.rewind()
    val fragment =  UrlAdapter.fromJson(reader, customScalarAdapters)

    // This check runs after the fragment parse, so an error raised by UrlAdapter comes out before
    // a missing __typename does.
    if (__typename == null) {
      missingField(reader, "__typename")
    }

    return ViewDocumentUrlQuery.ViewDocumentUrl(
      __typename,
      fragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ViewDocumentUrlQuery.ViewDocumentUrl
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // No key is written first. The fragment's fields go into the same object right after
    // __typename, matching how fromJson read them.
    UrlAdapter.toJson(writer, customScalarAdapters, value.zenDocumentUrl)
  }
}
