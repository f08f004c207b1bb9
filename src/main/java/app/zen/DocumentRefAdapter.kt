/*
 * Reads and writes one entry of a document list result. __typename and documentUuid are read by
 * name, then the reader rewinds and DocumentAdapter parses the same object as the nested document
 * fragment. The three values together form ZenDocumentList.Result, and toJson writes them back
 * into a single flat object.
 */
package app.zen

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object DocumentRefAdapter : Adapter<ZenDocumentList.Result> {
    private val RESPONSE_NAMES = listOf(
        "__typename",
        "documentUuid"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenDocumentList.Result {
        var typename: String? = null
        var documentUuid: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> documentUuid = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Rewind so the document fragment is read from the same object.
        reader.rewind()
        // The fragment is parsed before the null checks, so if DocumentAdapter fails on this
        // object, its error is the one reported.
        val document = DocumentAdapter.fromJson(reader, customScalarAdapters)
        if (typename == null) {
            missingField(reader, "__typename")
        }
        // missingField never returns, so after these checks both strings are non-null and the
        // constructor below accepts them.
        if (documentUuid == null) {
            missingField(reader, "documentUuid")
        }
        return ZenDocumentList.Result(
            __typename = typename,
            documentUuid = documentUuid,
            zenDocument = document
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenDocumentList.Result) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("documentUuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.documentUuid)
        DocumentAdapter.toJson(writer, customScalarAdapters, value.zenDocument)
    }
}
