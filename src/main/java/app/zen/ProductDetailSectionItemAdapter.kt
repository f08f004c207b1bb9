package app.zen

import app.zen.ProductDetailSection.Item
import com.apollographql.apollo.api.json.JsonReader
import app.graphql.C_2
import app.graphql.a_2
import app.graphql.b_2
import app.graphql.f_2
import r3.d_2

object ProductDetailSectionItemAdapter : a_2<Item> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  /**
   * The loop takes only __typename; after u(), IconDescriptionAdapter reads the item fields from
   * the same reader.
   */
  override fun b(reader: JsonReader, customScalarAdapters: C_2): Item {
    var __typename: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = b_2.a.b(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    reader.u()
    val zenProductDetailSectionItem = IconDescriptionAdapter.b(reader, customScalarAdapters)
    // Only a missing __typename goes to f_2.a, since the item comes straight from
    // IconDescriptionAdapter.
    return Item(
      __typename = __typename ?: f_2.a(reader, "__typename"),
      zenProductDetailSectionItem = zenProductDetailSectionItem
    )
  }

  override fun a(writer: d_2, customScalarAdapters: C_2, value: Item) {
    writer.x("__typename")
    b_2.a.a(writer, customScalarAdapters, value.__typename)
    IconDescriptionAdapter.a(writer, customScalarAdapters, value.zenProductDetailSectionItem)
  }
}
