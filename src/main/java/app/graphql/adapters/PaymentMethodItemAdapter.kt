package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonReader
import app.zen.PaymentMethodsResultsAdapter
import app.graphql.C_2
import app.graphql.a_2
import app.graphql.b_2
import app.graphql.f_2
import app.graphql.operations.PaymentMethodsQuery
import r3.d_2

public object PaymentMethodItemAdapter : a_2<PaymentMethodsQuery.PaymentMethods> {
  private val RESPONSE_NAMES: List<String> = listOf<String>(
    "__typename"
  )

  /**
   * __typename is read first, then the fragment is read from the same reader.
   */
  override fun b(reader: JsonReader, customScalarAdapters: C_2):
      PaymentMethodsQuery.PaymentMethods {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = b_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }

    reader.u()
    val fragment = PaymentMethodsResultsAdapter.b(reader, customScalarAdapters)

    // A missing __typename is passed to f_2.a with its name instead of being stored as null.
    return PaymentMethodsQuery.PaymentMethods(
      typename ?: f_2.a(reader, "__typename"),
      fragment
    )
  }

  override fun a(
    writer: d_2,
    customScalarAdapters: C_2,
    `value`: PaymentMethodsQuery.PaymentMethods,
  ) {
    writer.x("__typename")
    b_2.a.a(writer, customScalarAdapters, value.typename)

    PaymentMethodsResultsAdapter.a(writer, customScalarAdapters, value.fragment)
  }
}
