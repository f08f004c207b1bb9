package app.zen

import com.apollographql.apollo.api.json.JsonReader

object ExpenseNodeAdapter2 : n3.a_2<ZenExpensesEdge.Node> {
  private val RESPONSE_NAMES = listOf("__typename", "id")

  /**
   * __typename and id come first. The loop stops at the first name outside the list, and then
   * ExpenseAdapter reads the rest from the same reader.
   */
  override fun b(reader: JsonReader, customScalarAdapters: app.graphql.C_2): ZenExpensesEdge.Node {
    var zenExpense: ZenExpense? = null
    var typename: String? = null
    var id: Int? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = n3.b_2.a.b(reader, customScalarAdapters)
        1 -> id = n3.b_2.b.b(reader, customScalarAdapters)
        else -> break
      }
    }

    reader.u()
    zenExpense = ExpenseAdapter.b(reader, customScalarAdapters)
    if (typename == null) n3.f_2.a(reader, "__typename")
    // Both the id and __typename checks run only after the fragment read has finished.
    if (id == null) n3.f_2.a(reader, "id")
    return ZenExpensesEdge.Node(typename, id, zenExpense)
  }

  override fun a(writer: r3.d_2, customScalarAdapters: app.graphql.C_2, value: ZenExpensesEdge.Node) {
    writer.x("__typename")
    n3.b_2.a.a(writer, customScalarAdapters, value.__typename)
    writer.x("id")
    n3.b_2.b.a(writer, customScalarAdapters, value.id)
    ExpenseAdapter.a(writer, customScalarAdapters, value.zenExpense)
  }
}
