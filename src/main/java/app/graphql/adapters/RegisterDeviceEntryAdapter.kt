/*
 * Reads and writes the registerDevice object, pairing its __typename with a status fragment parsed
 * by StatusAdapter. fromJson reads __typename first, rewinds to the start of the object, and lets
 * StatusAdapter read the whole object again. The rewind relies on RegisterDeviceDataAdapter
 * wrapping this adapter in obj(true).
 */
package app.graphql.adapters

import app.zen.StatusAdapter
import app.graphql.operations.RegisterDeviceMutation.RegisterDevice
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object RegisterDeviceEntryAdapter : Adapter<RegisterDevice> {
  private val FIELD_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RegisterDevice {
    var __typename: String? = null
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // The fragment reads the same object again from its start
    reader.rewind()
    val statusResponse = StatusAdapter.fromJson(reader, customScalarAdapters)
    // This is checked after the fragment pass, so a missing __typename throws even when
    // StatusAdapter succeeded.
    if (__typename == null) {
      missingField(reader, "__typename")
    }
    return RegisterDevice(
      __typename,
      statusResponse
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RegisterDevice,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The status fields are written into the same object, directly after __typename.
    StatusAdapter.toJson(writer, customScalarAdapters, value.zenStatusResponse)
  }
}
