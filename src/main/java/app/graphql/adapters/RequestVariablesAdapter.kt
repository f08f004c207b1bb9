/*
 * Writes the single request variable of RegisterDeviceMutation under the key request, serializing
 * it as a nested object with PushRegistrationInputAdapter. The caller must already have opened the
 * enclosing object.
 */
package app.graphql.adapters

import app.graphql.operations.RegisterDeviceMutation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters

object RequestVariablesAdapter {
  fun write(
    writer: com.apollographql.apollo.api.json.JsonWriter,
    value: RegisterDeviceMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: kotlin.Boolean,
  ) {
    writer.name("request")
    app.adapters.PushRegistrationInputAdapter.obj().toJson(writer, customScalarAdapters, value.request)
  }
}
