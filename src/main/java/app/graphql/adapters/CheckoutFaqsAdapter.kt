/*
 * Reads and writes the data root of CheckoutFAQsQuery, whose only field is the checkoutFAQs array;
 * FaqAdapter handles each element.
 */
package app.graphql.adapters

import app.graphql.operations.CheckoutFAQsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters

object CheckoutFaqsAdapter : Adapter<CheckoutFAQsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "checkoutFAQs",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CheckoutFAQsQuery.Data {
    var checkoutFAQs: List<CheckoutFAQsQuery.CheckoutFAQ>? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(buffered = true) opens each array element and buffers it so FaqAdapter can rewind
        // over it. list() reads the JSON array into a List in array order.
        0 -> checkoutFAQs =
            FaqAdapter.obj(buffered = true).list().fromJson(reader,
                customScalarAdapters)
        else -> break@loop
      }
    }
    // Only an absent or null array fails here, because missingField throws. An empty array yields
    // an empty list and passes.
    if (checkoutFAQs == null) {
      missingField(reader, "checkoutFAQs")
    }
    return CheckoutFAQsQuery.Data(
      checkoutFAQs = checkoutFAQs
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CheckoutFAQsQuery.Data
  ) {
    writer.name("checkoutFAQs")
    FaqAdapter.obj(buffered = true).list().toJson(writer, customScalarAdapters,
        value.checkoutFAQs)

  }
}
