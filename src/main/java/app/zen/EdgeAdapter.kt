/*
 * Reads the object in two passes over one reader. toJson writes __typename first and then lets the
 * fragment adapter add its fields to the same open object.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

/**
 * Builds Edge from its __typename plus the ZenExpensesEdge fragment fields, all taken from one JSON object.
 */
object EdgeAdapter : Adapter<ZenExpensesCursorPageConnection.Edge> {
    private val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenExpensesCursorPageConnection.Edge {
        var _typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Only __typename is picked out on this pass; selectName skips every other field.
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // rewind returns the reader to the start of this object, so the fragment adapter sees
        // every field again, __typename included.
        reader.rewind()
        val fragment = ProductDetailEdgeAdapter.fromJson(reader, customScalarAdapters)
        // Checked after the fragment is read, so a missing __typename throws only once both passes
        // are done.
        val typename = _typename ?: missingField(reader, "__typename")
        return ZenExpensesCursorPageConnection.Edge(typename, fragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenExpensesCursorPageConnection.Edge) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        ProductDetailEdgeAdapter.toJson(writer, customScalarAdapters, value.zenExpensesEdge)
    }
}
