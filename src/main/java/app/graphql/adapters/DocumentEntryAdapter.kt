/*
 * Reads and writes the document object of DocumentQuery, which combines two plain fields with the
 * fields of a shared fragment parsed by DocumentAdapter. fromJson makes two passes over one
 * object: first it picks out __typename and documentUuid, then it rewinds and lets DocumentAdapter
 * read the whole object again. The rewind relies on DocumentDataAdapter wrapping this adapter in
 * obj(true), which buffers the object.
 */
package app.graphql.adapters

import app.zen.DocumentAdapter
import app.graphql.operations.DocumentQuery.Document
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object DocumentEntryAdapter : Adapter<Document> {
  private val FIELD_NAMES: List<String> = listOf("__typename", "documentUuid")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Document {
    var __typename: String? = null
    var documentUuid: String? = null
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> documentUuid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // The fragment reads the same object again from its start
    reader.rewind()
    val documentFragment = DocumentAdapter.fromJson(reader, customScalarAdapters)
    // These checks run only after the fragment pass, so a missing field still throws even when
    // DocumentAdapter parsed the object without error.
    if (__typename == null) {
      missingField(reader, "__typename")
    }
    if (documentUuid == null) {
      missingField(reader, "documentUuid")
    }
    return Document(
      __typename,
      documentUuid,
      documentFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Document,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("documentUuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.documentUuid)
    // The fragment's fields go into the same object as __typename and documentUuid, not under a
    // nested key, which matches how fromJson reads them back.
    DocumentAdapter.toJson(writer, customScalarAdapters, value.zenDocument)
  }
}
