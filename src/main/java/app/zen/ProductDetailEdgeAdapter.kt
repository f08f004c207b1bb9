/*
 * Converts an edge object with a nullable cursor and a required node into ZenExpensesEdge and
 * back. The node is parsed and written by ExpenseNodeAdapter2 through a buffered object wrapper.
 * Only the node's absence is treated as an error.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters

object ProductDetailEdgeAdapter : Adapter<ZenExpensesEdge> {
  private val RESPONSE_NAMES: List<String> = listOf(
      "cursor",
      "node"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ZenExpensesEdge {
    var _cursor: String? = null
    var _node: ZenExpensesEdge.Node? = null
    loop@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _cursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the node object before ExpenseNodeAdapter2 reads it, so an adapter
        // that rewinds can re-read that one object.
        1 -> _node =
            ExpenseNodeAdapter2.obj(true).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Only node is checked. A missing or null cursor stays null and is passed through unchanged.
    if (_node == null) {
      missingField(reader, "node")
    }
    return ZenExpensesEdge(_cursor, _node)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ZenExpensesEdge
  ) {
    writer.name("cursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cursor)
    writer.name("node")
    // The wrapper opens and closes the node as its own nested object around ExpenseNodeAdapter2's
    // fields.
    ExpenseNodeAdapter2.obj(true).toJson(writer, customScalarAdapters, value.node)
  }
}
