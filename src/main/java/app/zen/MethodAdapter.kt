/*
 * Converts a PaymentMethodsResults.Method between JSON and Kotlin by splitting one object into its
 * __typename and the fields PaymentMethodAdapter reads. fromJson scans for __typename, rewinds,
 * and parses the same object again with PaymentMethodAdapter. toJson writes __typename, then the
 * payment method's fields, into the object the caller has opened.
 */
package app.zen

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object MethodAdapter : Adapter<PaymentMethodsResults.Method> {
  private val KEYS = listOf(
          "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaymentMethodsResults.Method {
    var typename: String? = null

    while (true) {
      when (reader.selectName(KEYS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Without the rewind, PaymentMethodAdapter would start after the fields already consumed and
    // miss them.
    reader.rewind()
    val paymentMethod = PaymentMethodAdapter.fromJson(reader, customScalarAdapters)
    return PaymentMethodsResults.Method(
      __typename = typename ?: missingField(reader, "__typename"),
      zenPaymentMethod = paymentMethod
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PaymentMethodsResults.Method,
  ) {
    with(writer) {
      name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PaymentMethodAdapter.toJson(writer, customScalarAdapters, value.zenPaymentMethod)
    }
  }
}
