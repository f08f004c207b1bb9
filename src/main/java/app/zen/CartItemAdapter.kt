/*
 * Converts a cart item between JSON and ZenCart.Item by reading __typename itself and handing the
 * rest of the same JSON object to UuidServicePricingAdapter. The two adapters share one object, so
 * reading needs a rewind between them and writing puts both sets of fields side by side.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object CartItemAdapter : Adapter<ZenCart.Item> {
  private val FIELD_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ZenCart.Item {
    @Suppress("LocalVariableName")
    var __typename: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    val __typename_ = __typename
    // Read the same object again for the fragment fields.
    reader.rewind()
    val uuidServicePricing = UuidServicePricingAdapter.fromJson(reader, customScalarAdapters)
    // A missing __typename throws through missingField only after the fragment adapter has already
    // read the object.
    return ZenCart.Item(
      __typename = __typename_ ?: missingField(reader, "__typename"),
      zenCartItem = uuidServicePricing
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ZenCart.Item
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No new object is opened here: the fragment's fields are written straight after __typename
    // into the same object.
    UuidServicePricingAdapter.toJson(writer, customScalarAdapters, value.zenCartItem)
  }
}
