/*
 * Converts ZenExpense.Value to JSON and back, pairing its __typename with ZenMoney fields read
 * from and written into the same JSON object.
 */
package app.zen

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object TypedTimelineAdapter : Adapter<ZenExpense.Value> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenExpense.Value {
    var __typename: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Rewinding lets ZenMoneyAdapter read the object from its first field, including any fields
    // this adapter's loop passed over.
    reader.rewind()
    val zenMoney = ZenMoneyAdapter.fromJson(reader, customScalarAdapters)
    return ZenExpense.Value(
      __typename = __typename ?: missingField(reader, "__typename"),
      zenMoney = zenMoney
    )
  }

  /**
   * Writes __typename, then the ZenMoney fields with no name of their own, so the output is a
   * single flat object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenExpense.Value) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ZenMoneyAdapter.toJson(writer, customScalarAdapters, value.zenMoney)
  }
}
