/*
 * Converts the data object of RegisterDeviceMutation, which holds one required field,
 * registerDevice, to and from JSON. fromJson loops until selectName finds no listed name and hands
 * the nested object to RegisterDeviceEntryAdapter. If registerDevice was absent, it calls
 * missingField, which throws. toJson writes the same key and delegates the nested object.
 */
package app.graphql.adapters

import app.graphql.operations.RegisterDeviceMutation.RegisterDevice
import app.graphql.operations.RegisterDeviceMutation.Data
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters

object RegisterDeviceDataAdapter : Adapter<Data> {
  private val FIELD_NAMES: List<String> = listOf("registerDevice")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Data {
    var registerDevice: RegisterDevice? = null
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // obj(true) buffers this object so that the entry adapter's rewind can read it a second
        // time.
        0 -> registerDevice = RegisterDeviceEntryAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    if (registerDevice == null) {
      missingField(reader, "registerDevice")
    }
    return Data(registerDevice)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Data,
  ) {
    writer.name("registerDevice")
    RegisterDeviceEntryAdapter.obj(true).toJson(writer, customScalarAdapters, value.registerDevice)
  }
}
