package app.zen

import com.apollographql.apollo.api.json.JsonReader

object PaymentMethodsResultsAdapter : n3.a_2<PaymentMethodsResults> {
  private val KEYS = listOf(
    "defaultMethodId",
    "methods"
  )

  override fun b(reader: JsonReader, customScalarAdapters: app.graphql.C_2): PaymentMethodsResults {
    var defaultMethodId: String? = null
    var methods: List<PaymentMethodsResults.Method>? = null

    while (true) {
      with(reader) {
        when (selectName(KEYS)) {
          // defaultMethodId is optional: if absent it stays null, while a missing methods goes to
          // n3.f_2.a.
          0 -> defaultMethodId = n3.b_2.i.b(reader, customScalarAdapters)
          // Each list element is read by MethodAdapter with the same n3.b_2.c wrapping used when
          // writing.
          1 -> methods = n3.b_2.a(n3.b_2.c(MethodAdapter, true)).b(reader, customScalarAdapters)
          else -> return PaymentMethodsResults(
            defaultMethodId = defaultMethodId,
            methods = methods ?: n3.f_2.a(reader, "methods")
          )
        }
      }
    }
  }

  override fun a(
    writer: r3.d_2,
    customScalarAdapters: app.graphql.C_2,
    value: PaymentMethodsResults,
  ) {
    with(writer) {
      x("defaultMethodId")
      n3.b_2.i.a(writer, customScalarAdapters, value.defaultMethodId)
      x("methods")
      n3.b_2.a(n3.b_2.c(MethodAdapter, true)).a(writer, customScalarAdapters, value.methods)
    }
  }
}
