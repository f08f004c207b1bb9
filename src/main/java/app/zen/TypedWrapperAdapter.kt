package app.zen

import app.graphql.C_2
import app.graphql.a_2
import com.apollographql.apollo.api.json.JsonReader
import r3.d_2
import app.graphql.b_2
import app.graphql.f_2

object TypedWrapperAdapter : a_2<Expense.Vendor> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  /**
   * Only __typename is matched in the loop; after u(), ZenDocumentTypeAdapter reads the vendor
   * fields from the same reader.
   */
  override fun b(reader: JsonReader, customScalarAdapters: C_2): Expense.Vendor {
    var __typename: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = b_2.a.b(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    reader.u()
    val vendor = ZenDocumentTypeAdapter.b(reader, customScalarAdapters)
    return Expense.Vendor(
      __typename = __typename ?: f_2.a(reader, "__typename"),
      vendor = vendor
    )
  }

  /**
   * __typename is written before the vendor fields, the same order as read.
   */
  override fun a(writer: d_2, customScalarAdapters: C_2, value: Expense.Vendor) {
    writer.x("__typename")
    b_2.a.a(writer, customScalarAdapters, value.__typename)
    ZenDocumentTypeAdapter.a(writer, customScalarAdapters, value.vendor)
  }
}
