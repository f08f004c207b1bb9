/*
 * Converts the top-level data of the deregister-device mutation, whose single required field,
 * deregisterDevice, is handled by CartItemAdapter inside an obj(true) wrapper. fromJson leaves the
 * field null until its key is seen and fails through missingField if the object ends without it.
 * toJson writes the key and the nested object.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.Adapter
import app.graphql.operations.DeregisterDeviceMutation
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

public object DeregisterDeviceDataAdapter : Adapter<DeregisterDeviceMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("deregisterDevice")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            DeregisterDeviceMutation.Data {
        var _deregisterDevice: DeregisterDeviceMutation.DeregisterDevice? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Buffering with obj(true) lets the nested adapter rewind over the object after
                // reading __typename.
                0 -> _deregisterDevice = CartItemAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return DeregisterDeviceMutation.Data(
            deregisterDevice = _deregisterDevice ?: missingField(reader,
                    "deregisterDevice")
        )
    }

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DeregisterDeviceMutation.Data,
    ) {
        writer.name("deregisterDevice")
        CartItemAdapter.obj(true).toJson(writer, customScalarAdapters, value.deregisterDevice)
    }
}
