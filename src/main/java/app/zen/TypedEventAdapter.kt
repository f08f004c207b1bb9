/*
 * Builds ZenExpense.TypeInfo from one JSON object in two passes: first __typename, then, after
 * rewinding, the fields read by ExpenseTypeLabelAdapter from that same object.
 */
package app.zen

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object TypedEventAdapter : Adapter<ZenExpense.TypeInfo> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenExpense.TypeInfo {
    var __typename: String? = null
    // Any selectName result other than 0 ends this pass, leaving the remaining fields for the
    // second pass.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Returns the reader to the object's start, because ExpenseTypeLabelAdapter needs the fields
    // this pass already consumed.
    reader.rewind()
    val typeInfo = ExpenseTypeLabelAdapter.fromJson(reader, customScalarAdapters)
    // __typename is checked after the nested read, so a missing __typename throws only once
    // ExpenseTypeLabelAdapter has succeeded.
    return ZenExpense.TypeInfo(
      __typename = __typename ?: missingField(reader, "__typename"),
      zenExpenseTypeInfo = typeInfo
    )
  }

  /**
   * Writes __typename first, then the fields of value.zenExpenseTypeInfo, the same order as read.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenExpense.TypeInfo) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ExpenseTypeLabelAdapter.toJson(writer, customScalarAdapters, value.zenExpenseTypeInfo)
  }
}
