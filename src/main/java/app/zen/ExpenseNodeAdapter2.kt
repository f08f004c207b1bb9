/*
 * Reads and writes an expense edge node by combining its own __typename and id with a ZenExpense
 * taken from the same JSON object. fromJson makes two passes: first it reads its two keys, then
 * after a rewind ExpenseAdapter reads the whole object. toJson writes the two keys and then lets
 * ExpenseAdapter add its fields into that same object.
 */
package app.zen

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ExpenseNodeAdapter2 : Adapter<ZenExpensesEdge.Node> {
  private val RESPONSE_NAMES = listOf("__typename", "id")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenExpensesEdge.Node {
    var zenExpense: ZenExpense? = null
    var typename: String? = null
    var id: Int? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // rewind returns to the start of the current object, so the reader must support going back.
    // ExpenseAdapter then sees __typename and id again along with its own keys.
    reader.rewind()
    zenExpense = ExpenseAdapter.fromJson(reader, customScalarAdapters)
    if (typename == null) missingField(reader, "__typename")
    if (id == null) missingField(reader, "id")
    return ZenExpensesEdge.Node(typename, id, zenExpense)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenExpensesEdge.Node) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
    ExpenseAdapter.toJson(writer, customScalarAdapters, value.zenExpense)
  }
}
