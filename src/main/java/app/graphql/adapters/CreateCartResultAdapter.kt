package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonReader
import app.zen.CartAdapter
import app.graphql.C_2
import app.graphql.a_2
import app.graphql.b_2
import app.graphql.f_2
import app.graphql.operations.CreateCartMutation
import r3.d_2

public object CreateCartResultAdapter : a_2<CreateCartMutation.CreateCartWithItems> {
  private val RESPONSE_NAMES: List<String> = listOf<String>(
    "__typename"
  )

  /**
   * __typename is read first, then CartAdapter reads the cart fields from the same reader.
   */
  override fun b(reader: JsonReader, customScalarAdapters: C_2):
      CreateCartMutation.CreateCartWithItems {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = b_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }

    reader.u()
    val cart = CartAdapter.b(reader, customScalarAdapters)

    // Without __typename, f_2.a is called with its name instead of building the result with null.
    return CreateCartMutation.CreateCartWithItems(
      typename ?: f_2.a(reader, "__typename"),
      cart
    )
  }

  override fun a(
    writer: d_2,
    customScalarAdapters: C_2,
    `value`: CreateCartMutation.CreateCartWithItems,
  ) {
    writer.x("__typename")
    b_2.a.a(writer, customScalarAdapters, value.typename)

    CartAdapter.a(writer, customScalarAdapters, value.cart)
  }
}
