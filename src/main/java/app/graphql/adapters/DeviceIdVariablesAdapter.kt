/*
 * Serializes the single deviceId string variable of DeregisterDeviceMutation as a JSON field. The
 * writer must already be inside an open object, because name() emits a key.
 */
package app.graphql.adapters

import app.graphql.operations.DeregisterDeviceMutation
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters

object DeviceIdVariablesAdapter {
  fun write(
    writer: com.apollographql.apollo.api.json.JsonWriter,
    value: DeregisterDeviceMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: kotlin.Boolean,
  ) {
    writer.name("deviceId")
    StringAdapter.toJson(writer, customScalarAdapters, value.deviceId)
  }
}
