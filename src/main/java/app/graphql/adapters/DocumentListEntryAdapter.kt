/*
 * Reads and writes the documentList object, pairing its __typename with a fragment parsed by
 * DocumentsFragmentAdapter from the same JSON object. fromJson scans once for __typename, rewinds,
 * and hands the full object to the fragment adapter. The rewind relies on DocumentListDataAdapter
 * wrapping this adapter in obj(true).
 */
package app.graphql.adapters

import app.zen.DocumentsFragmentAdapter
import app.graphql.operations.DocumentListQuery.DocumentList
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object DocumentListEntryAdapter : Adapter<DocumentList> {
  private val FIELD_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DocumentList {
    var __typename: String? = null
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // The fragment reads the same object again from its start
    reader.rewind()
    val documentsFragment = DocumentsFragmentAdapter.fromJson(reader, customScalarAdapters)
    // This is validated after the fragment pass, so a missing __typename still throws even if the
    // fragment read succeeded.
    if (__typename == null) {
      missingField(reader, "__typename")
    }
    return DocumentList(
      __typename,
      documentsFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DocumentList,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment's fields are written into the same object as __typename rather than under their
    // own key.
    DocumentsFragmentAdapter.toJson(writer, customScalarAdapters, value.zenDocumentList)
  }
}
