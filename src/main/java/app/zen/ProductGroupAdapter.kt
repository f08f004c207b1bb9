/*
 * Converts a PriceList to and from JSON: uuid and name are required strings, and products is an
 * optional list of objects parsed by ProductAdapter. fromJson collects fields by name in any order
 * and then builds the PriceList; toJson writes the three fields in a fixed order.
 */
package app.zen

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object ProductGroupAdapter : Adapter<PriceList> {
  private val RESPONSE_NAMES: List<String> = listOf("uuid", "name", "products")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PriceList {
    var uuid: String? = null
    var name: String? = null
    var products: List<PriceList.Product>? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers each product object so ProductAdapter can rewind within it; list()
        // reads a JSON array, and nullable() passes a null products value through as null.
        2 -> products = ProductAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // products is null whether it was absent or explicitly null; only uuid and name throw when
    // missing.
    return PriceList(
      uuid = uuid ?: missingField(reader, "uuid"),
      name = name ?: missingField(reader, "name"),
      products = products
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PriceList) {
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("products")
    ProductAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.products)
  }
}
