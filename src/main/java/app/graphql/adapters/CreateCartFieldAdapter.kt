package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonReader
import app.graphql.C_2
import app.graphql.a_2
import app.graphql.b_2
import app.graphql.f_2
import app.graphql.operations.CreateCartMutation
import r3.d_2

public object CreateCartFieldAdapter : a_2<CreateCartMutation.CreateCartData> {
  private val RESPONSE_NAMES: List<String> = listOf<String>(
    "createCartWithItems"
  )

  /**
   * This is the root adapter for the mutation result, and only createCartWithItems is selected.
   */
  override fun b(reader: JsonReader, customScalarAdapters: C_2):
      CreateCartMutation.CreateCartData {
    var createCartWithItems: CreateCartMutation.CreateCartWithItems? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> createCartWithItems = b_2.c(CreateCartResultAdapter,
            true).b(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing createCartWithItems goes to f_2.a by name rather than passing null.
    return CreateCartMutation.CreateCartData(
      createCartWithItems = createCartWithItems ?: f_2.a(reader, "createCartWithItems")
    )
  }

  override fun a(
    writer: d_2,
    customScalarAdapters: C_2,
    `value`: CreateCartMutation.CreateCartData,
  ) {
    // This writes with CreateCartResultAdapter, the same adapter used to read.
    writer.x("createCartWithItems")
    b_2.c(CreateCartResultAdapter, true).a(writer, customScalarAdapters,
        value.createCartWithItems)
  }
}
