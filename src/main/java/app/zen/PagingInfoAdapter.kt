/*
 * Converts between JSON and ZenDocumentListPageInfo, a block of paging counters. fromJson reads
 * the five integer fields in any order and requires every one except totalPages. toJson writes all
 * five in a fixed order and emits totalPages as null when it is unset. The surrounding object is
 * opened and closed by the caller.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object PagingInfoAdapter : Adapter<ZenDocumentListPageInfo> {
    /**
     * Each name's position here is its branch number in fromJson; for example, totalNodes is 3.
     */
    private val RESPONSE_NAMES = listOf("page", "pageSize", "totalPages", "totalNodes", "totalUnreadDocuments")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenDocumentListPageInfo {
        var _page: Int? = null
        var _pageSize: Int? = null
        var _totalPages: Int? = null
        var _totalNodes: Int? = null
        var _totalUnreadDocuments: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _page = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> _pageSize = IntAdapter.fromJson(reader, customScalarAdapters)
                // Only totalPages is read with the nullable adapter, so it alone may be null or
                // absent.
                2 -> _totalPages = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                3 -> _totalNodes = IntAdapter.fromJson(reader, customScalarAdapters)
                4 -> _totalUnreadDocuments = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Example: {"page":2,"pageSize":20,"totalNodes":45,"totalUnreadDocuments":3} yields
        // totalPages null without error. The same input without pageSize makes missingField throw
        // here, before totalNodes is checked.
        val page = _page ?: missingField(reader, "page")
        val pageSize = _pageSize ?: missingField(reader, "pageSize")
        val totalPages = _totalPages
        val totalNodes = _totalNodes ?: missingField(reader, "totalNodes")
        val totalUnreadDocuments = _totalUnreadDocuments ?: missingField(reader, "totalUnreadDocuments")
        return ZenDocumentListPageInfo(page = page, pageSize = pageSize, totalPages = totalPages, totalNodes = totalNodes, totalUnreadDocuments = totalUnreadDocuments)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenDocumentListPageInfo) {
        writer.name("page")
        IntAdapter.toJson(writer, customScalarAdapters, value.page)
        writer.name("pageSize")
        IntAdapter.toJson(writer, customScalarAdapters, value.pageSize)
        writer.name("totalPages")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalPages)
        writer.name("totalNodes")
        IntAdapter.toJson(writer, customScalarAdapters, value.totalNodes)
        writer.name("totalUnreadDocuments")
        IntAdapter.toJson(writer, customScalarAdapters, value.totalUnreadDocuments)
    }
}
