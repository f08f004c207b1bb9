package app.zen

import com.apollographql.apollo.api.json.JsonReader
import app.graphql.C_2
import app.graphql.a_2
import app.graphql.b_2
import app.graphql.f_2
import r3.d_2

object ProductGroupAdapter : a_2<PriceList> {
  /**
   * The position in this list is the branch number in the when below, so the two must stay in
   * step.
   */
  private val RESPONSE_NAMES: List<String> = listOf("uuid", "name", "products")

  override fun b(reader: JsonReader, customScalarAdapters: C_2): PriceList {
    var uuid: String? = null
    var name: String? = null
    var products: List<Product?>? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> uuid = b_2.a.b(reader, customScalarAdapters)
        1 -> name = b_2.a.b(reader, customScalarAdapters)
        2 -> products = b_2.b(b_2.a(b_2.c(ProductAdapter, true))).b(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // A missing uuid or name goes to f_2.a with its field name, while products may stay null.
    return PriceList(
      uuid = uuid ?: f_2.a(reader, "uuid"),
      name = name ?: f_2.a(reader, "name"),
      products = products
    )
  }

  override fun a(writer: d_2, customScalarAdapters: C_2, value: PriceList) {
    writer.x("uuid")
    b_2.a.a(writer, customScalarAdapters, value.uuid)
    writer.x("name")
    b_2.a.a(writer, customScalarAdapters, value.name)
    writer.x("products")
    // Built the same way as the adapter used on read.
    b_2.b(b_2.a(b_2.c(ProductAdapter, true))).a(writer, customScalarAdapters, value.products)
  }
}
