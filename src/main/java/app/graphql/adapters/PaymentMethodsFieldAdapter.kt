package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonReader
import app.graphql.C_2
import app.graphql.a_2
import app.graphql.b_2
import app.graphql.operations.PaymentMethodsQuery
import r3.d_2

/**
 * The write path uses the same adapter chain as the read path, so change them together.
 */
public object PaymentMethodsFieldAdapter : a_2<PaymentMethodsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf<String>(
    "paymentMethods"
  )

  override fun b(reader: JsonReader, customScalarAdapters: C_2):
      PaymentMethodsQuery.Data {
    var paymentMethods: PaymentMethodsQuery.PaymentMethods? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> paymentMethods = b_2.b(b_2.c(PaymentMethodItemAdapter,
            true)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // There is no missing-field call here, so an absent paymentMethods leaves the field null.
    return PaymentMethodsQuery.Data(
      paymentMethods = paymentMethods
    )
  }

  override fun a(
    writer: d_2,
    customScalarAdapters: C_2,
    `value`: PaymentMethodsQuery.Data,
  ) {
    writer.x("paymentMethods")
    b_2.b(b_2.c(PaymentMethodItemAdapter,
        true)).a(writer, customScalarAdapters, value.paymentMethods)
  }
}
