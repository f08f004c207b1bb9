/*
 * Reads and writes the data of a PaymentMethodsQuery, whose one field, paymentMethods, may be
 * null, unlike the required fields of the other query data adapters. PaymentMethodItemAdapter is
 * wrapped by obj(true) for buffering and then by nullable(), so a JSON null maps to a null field
 * and back.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonReader
import app.graphql.operations.PaymentMethodsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

public object PaymentMethodsFieldAdapter : Adapter<PaymentMethodsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf<String>(
    "paymentMethods"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PaymentMethodsQuery.Data {
    var paymentMethods: PaymentMethodsQuery.PaymentMethods? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> paymentMethods = PaymentMethodItemAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // There is no missingField check here: if the key never appears, paymentMethods stays null and
    // Data is still built.
    return PaymentMethodsQuery.Data(
      paymentMethods = paymentMethods
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PaymentMethodsQuery.Data,
  ) {
    writer.name("paymentMethods")
    PaymentMethodItemAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.paymentMethods)
  }
}
