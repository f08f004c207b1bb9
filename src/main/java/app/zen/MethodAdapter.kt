package app.zen

import com.apollographql.apollo.api.json.JsonReader

object MethodAdapter : n3.a_2<PaymentMethodsResults.Method> {
  private val KEYS = listOf(
          "__typename"
  )

  override fun b(reader: JsonReader, customScalarAdapters: app.graphql.C_2): PaymentMethodsResults.Method {
    var typename: String? = null

    while (true) {
      when (reader.selectName(KEYS)) {
        0 -> typename = n3.b_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // Runs after the __typename loop and before PaymentMethodAdapter reads the same reader; keep
    // this order.
    reader.u()
    val paymentMethod = PaymentMethodAdapter.b(reader, customScalarAdapters)
    return PaymentMethodsResults.Method(
      __typename = typename ?: n3.f_2.a(reader, "__typename"),
      zenPaymentMethod = paymentMethod
    )
  }

  override fun a(
    writer: r3.d_2,
    customScalarAdapters: app.graphql.C_2,
    value: PaymentMethodsResults.Method,
  ) {
    with(writer) {
      x("__typename")
      n3.b_2.a.a(writer, customScalarAdapters, value.__typename)
      // Unlike __typename, no x call precedes this, so PaymentMethodAdapter writes straight after
      // the typename value.
      PaymentMethodAdapter.a(writer, customScalarAdapters, value.zenPaymentMethod)
    }
  }
}
