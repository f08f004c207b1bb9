/*
 * Parses and writes the createCartWithItems object of a CreateCartMutation: a __typename plus
 * whatever CartAdapter handles. Reading first scans for __typename, then rewinds to the object's
 * start so CartAdapter sees every field again. Writing puts __typename first and lets CartAdapter
 * add its fields to the same open object.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonReader
import app.zen.CartAdapter
import app.graphql.operations.CreateCartMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

public object CreateCartResultAdapter : Adapter<CreateCartMutation.CreateCartWithItems> {
  private val RESPONSE_NAMES: List<String> = listOf<String>(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateCartMutation.CreateCartWithItems {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Without this rewind, CartAdapter would start after __typename and miss it; the rewind works
    // only because the caller buffers the object.
    reader.rewind()
    val cart = CartAdapter.fromJson(reader, customScalarAdapters)

    return CreateCartMutation.CreateCartWithItems(
      typename ?: missingField(reader, "__typename"),
      cart
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateCartMutation.CreateCartWithItems,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    CartAdapter.toJson(writer, customScalarAdapters, value.zenCart)
  }
}
