/*
 * Reads and writes ZenCalendarEventEdge, an object holding one required node that NodeAdapter
 * handles.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters

internal object NodeWrapperAdapter : Adapter<ZenCalendarEventEdge>  {
  private val RESPONSE_NAMES = listOf("node")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenCalendarEventEdge {
    var node: ZenCalendarEventEdge.Node? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // obj(true) opens the nested object with a buffered reader, which NodeAdapter's rewind
        // needs to read the node twice.
        0 -> node = NodeAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // An edge with no node field, such as {}, ends here with missingField.
    if(node == null) missingField(reader, "node")

    return ZenCalendarEventEdge(node)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenCalendarEventEdge) {
    writer.name("node")
    NodeAdapter.obj(true).toJson(writer, customScalarAdapters, value.node)
  }
}
