package app.zen

import com.apollographql.apollo.api.json.JsonReader
import app.graphql.C_2
import app.graphql.a_2
import app.graphql.b_2
import app.graphql.f_2
import r3.d_2

object DocumentRefAdapter : a_2<ZenDocumentList.Result2> {
    private val RESPONSE_NAMES = listOf(
        "__typename",
        "documentUuid"
    )

    override fun b(reader: JsonReader, customScalarAdapters: C_2): ZenDocumentList.Result2 {
        var typename: String? = null
        var documentUuid: String? = null
        // Any result other than 0 or 1 ends the loop; the rewind then lets DocumentAdapter read
        // the same object again.
        loop@ while (true) {
            when (reader.m2(RESPONSE_NAMES)) {
                0 -> typename = b_2.a.b(reader, customScalarAdapters)
                1 -> documentUuid = b_2.a.b(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Rewind so the document fragment is read from the same object.
        reader.u()
        val document = DocumentAdapter.b(reader, customScalarAdapters)
        // Both checks follow the fragment read, so DocumentAdapter runs even when __typename or
        // documentUuid is missing.
        if (typename == null) {
            f_2.a(reader, "__typename")
        }
        if (documentUuid == null) {
            f_2.a(reader, "documentUuid")
        }
        return ZenDocumentList.Result2(
            typename = typename,
            documentUuid = documentUuid,
            document = document
        )
    }

    override fun a(writer: d_2, customScalarAdapters: C_2, value: ZenDocumentList.Result2) {
        writer.x("__typename")
        b_2.a.a(writer, customScalarAdapters, value.typename)
        writer.x("documentUuid")
        b_2.a.a(writer, customScalarAdapters, value.documentUuid)
        // No field name precedes this call, matching the read side.
        DocumentAdapter.a(writer, customScalarAdapters, value.document)
    }
}
