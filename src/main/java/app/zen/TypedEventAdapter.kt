package app.zen

import com.apollographql.apollo.api.json.JsonReader
import app.graphql.C_2
import app.graphql.a_2
import app.graphql.b_2
import app.graphql.f_2
import r3.d_2

object TypedEventAdapter : a_2<Expense.TypeInfo> {
  /**
   * Only __typename is matched here; the other fields are read by ExpenseTypeLabelAdapter.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun b(reader: JsonReader, customScalarAdapters: C_2): Expense.TypeInfo {
    var __typename: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = b_2.a.b(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Runs after the __typename loop and before ExpenseTypeLabelAdapter reads from the same
    // reader.
    reader.u()
    val typeInfo = ExpenseTypeLabelAdapter.b(reader, customScalarAdapters)
    return Expense.TypeInfo(
      __typename = __typename ?: f_2.a(reader, "__typename"),
      typeInfo = typeInfo
    )
  }

  /**
   * Writes __typename first, then the fields of value.typeInfo, the same order as read.
   */
  override fun a(writer: d_2, customScalarAdapters: C_2, value: Expense.TypeInfo) {
    writer.x("__typename")
    b_2.a.a(writer, customScalarAdapters, value.__typename)
    ExpenseTypeLabelAdapter.a(writer, customScalarAdapters, value.typeInfo)
  }
}
