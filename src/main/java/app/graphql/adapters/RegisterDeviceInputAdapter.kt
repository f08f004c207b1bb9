/*
 * Writes the single required input variable of PurchaseCartMutation as an object under the key
 * input, using CheckoutInputAdapter. The writer must already be inside an open object.
 */
package app.graphql.adapters

import app.graphql.operations.PurchaseCartMutation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters

object RegisterDeviceInputAdapter {
  fun write(
    writer: com.apollographql.apollo.api.json.JsonWriter,
    value: PurchaseCartMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: kotlin.Boolean,
  ) {
    writer.name("input")
    app.adapters.CheckoutInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
