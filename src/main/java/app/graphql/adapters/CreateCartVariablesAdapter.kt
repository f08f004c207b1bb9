/*
 * Writes the one variable of a CreateCartMutation, input, as a JSON object built by
 * CheckoutInputAdapter2 inside obj(), which opens and closes that nested object around the
 * adapter's fields.
 */
package app.graphql.adapters

import app.adapters.CheckoutInputAdapter2
import app.graphql.operations.CreateCartMutation
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

public object CreateCartVariablesAdapter {
  public fun writeVariables(
    writer: JsonWriter,
    `value`: CreateCartMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    CheckoutInputAdapter2.obj().toJson(writer, customScalarAdapters, value.input)
  }
}
