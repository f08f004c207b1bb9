/*
 * Reads and writes a ZenExpensesCursorPageConnection by handing each of its four fields to a
 * nested adapter. Page info goes through TypenameAdapter, edges and filter options are read as
 * lists of objects, and the active filter goes through ExpensesFilterAdapter. fromJson accepts the
 * fields in any order and throws if any is missing. toJson emits them in a fixed order: pageInfo,
 * edges, filterOptions, activeFilter.
 */
package app.zen

import app.adapters.ExpensesFilterAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.ixbevia.apollo.type.ExpensesFilter
import com.apollographql.apollo.api.CustomScalarAdapters

object DocumentListAdapter: Adapter<ZenExpensesCursorPageConnection> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenExpensesCursorPageConnection {
        var _pageInfo: ZenExpensesCursorPageConnection.PageInfo? = null
        var _edges: List<ZenExpensesCursorPageConnection.Edge>? = null
        var _filterOptions: List<ZenExpensesCursorPageConnection.FilterOption>? = null
        var _activeFilter: ExpensesFilter? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) wraps the nested object with buffering, which TypenameAdapter relies
                // on because it reads the same object twice via rewind.
                0 -> _pageInfo = TypenameAdapter.obj(true).fromJson(reader, customScalarAdapters)
                1 -> _edges = EdgeAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                2 -> _filterOptions = FilterOptionAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                3 -> _activeFilter = ExpensesFilterAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // All four fields are required, yet an empty edges or filterOptions list is accepted,
        // since only a key that never appeared leaves the variable null.
        val pageInfo = _pageInfo ?: missingField(reader, "pageInfo")
        val edges = _edges ?: missingField(reader, "edges")
        val filterOptions = _filterOptions ?: missingField(reader, "filterOptions")
        val activeFilter = _activeFilter ?: missingField(reader, "activeFilter")
        return ZenExpensesCursorPageConnection(
            pageInfo = pageInfo,
            edges = edges,
            filterOptions = filterOptions,
            activeFilter = activeFilter
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenExpensesCursorPageConnection) {
        writer.name("pageInfo")
        TypenameAdapter.obj(true).toJson(writer, customScalarAdapters, value.pageInfo)
        writer.name("edges")
        EdgeAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.edges)
        writer.name("filterOptions")
        FilterOptionAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.filterOptions)
        writer.name("activeFilter")
        ExpensesFilterAdapter.toJson(writer, customScalarAdapters, value.activeFilter)
    }

    /**
     * Declared after the methods but still initialised with the object, before either method can
     * run; indices 0 to 3 must match the when branches in fromJson.
     */
    private val RESPONSE_NAMES = listOf("pageInfo", "edges", "filterOptions", "activeFilter")
}
