/*
 * Maps the paymentMethods object of a PaymentMethodsQuery: a __typename plus the fields
 * PaymentMethodsResultsAdapter reads into zenPaymentMethodsResults. Reading is two passes over one
 * object: a scan for __typename, a rewind, then the full object for the second adapter. For input
 * {"__typename":"T",...}, the first pass stores "T" and the second parses every field, including
 * __typename, again. Writing mirrors this, with __typename first.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonReader
import app.zen.PaymentMethodsResultsAdapter
import app.graphql.operations.PaymentMethodsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

public object PaymentMethodItemAdapter : Adapter<PaymentMethodsQuery.PaymentMethods> {
  private val RESPONSE_NAMES: List<String> = listOf<String>(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PaymentMethodsQuery.PaymentMethods {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    reader.rewind()
    val fragment = PaymentMethodsResultsAdapter.fromJson(reader, customScalarAdapters)

    // Only __typename is required at this level; if it is missing, the call goes to missingField.
    return PaymentMethodsQuery.PaymentMethods(
      typename ?: missingField(reader, "__typename"),
      fragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PaymentMethodsQuery.PaymentMethods,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    PaymentMethodsResultsAdapter.toJson(writer, customScalarAdapters, value.zenPaymentMethodsResults)
  }
}
