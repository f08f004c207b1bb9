package app.zen

import com.apollographql.apollo.api.json.JsonReader
import app.graphql.C_2
import app.graphql.a_2
import app.graphql.b_2
import app.graphql.f_2
import r3.d_2

object TypedTimelineAdapter : a_2<Expense.Value> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  /**
   * Reads __typename first, then hands the same reader to ZenMoneyAdapter after u().
   */
  override fun b(reader: JsonReader, customScalarAdapters: C_2): Expense.Value {
    var __typename: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = b_2.a.b(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    reader.u()
    val zenMoney = ZenMoneyAdapter.b(reader, customScalarAdapters)
    return Expense.Value(
      __typename = __typename ?: f_2.a(reader, "__typename"),
      zenMoney = zenMoney
    )
  }

  /**
   * The write order mirrors the read: __typename first, then the ZenMoneyAdapter fields.
   */
  override fun a(writer: d_2, customScalarAdapters: C_2, value: Expense.Value) {
    writer.x("__typename")
    b_2.a.a(writer, customScalarAdapters, value.__typename)
    ZenMoneyAdapter.a(writer, customScalarAdapters, value.zenMoney)
  }
}
