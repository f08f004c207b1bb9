/*
 * Builds ZenExpensesCursorPageConnection.PageInfo from one JSON object in two passes. The first
 * pass picks out __typename. The reader is then rewound so that PageInfoAdapter can parse the same
 * object into the fragment data. toJson mirrors this by writing __typename followed by
 * PageInfoAdapter's output.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object TypenameAdapter : Adapter<ZenExpensesCursorPageConnection.PageInfo> {
    private val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenExpensesCursorPageConnection.PageInfo {
        var _typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment fields
        reader.rewind()
        val pageInfo = PageInfoAdapter.fromJson(reader, customScalarAdapters)
        // __typename is checked only after the second pass, so its absence is reported after
        // PageInfoAdapter has already parsed the object.
        val typename = _typename ?: missingField(reader, "__typename")
        return ZenExpensesCursorPageConnection.PageInfo(typename, pageInfo)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenExpensesCursorPageConnection.PageInfo) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        PageInfoAdapter.toJson(writer, customScalarAdapters, value.zenPageInfo)
    }
}
